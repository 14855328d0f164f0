/*
 * Launcher screen: a click on getNumbers checks the typed name against a letters-and-spaces
 * pattern and shows the INVALID_NAME toast if it fails. Otherwise it saves the name in the default
 * preferences under constants.name and starts Data. dataIntent carries no extras, so Data gets the
 * name only from those preferences, and the save must come before startActivity. A banner goes
 * into the adView container at creation, and an interstitial is loaded then as well and shown on
 * back.
 */
package daltavel.espertodevelopers.daltavel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * The launcher screen: takes a name, saves it and opens the destiny screen.
 */
public class MainActivity extends AppCompatActivity {
    EditText nameText;
    Button getNumbers;
    Intent dataIntent;

    //Facebook Ad Stuff
    private AdView mAdView;
    LinearLayout adContainer;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nameText = findViewById(R.id.nameText);
        // Built once and reused for every click.
        dataIntent = new Intent(getBaseContext(), Data.class);

        getNumbers = findViewById(R.id.getNumbers);
        getNumbers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameText.getText().toString();
                // calNameNumber reads only letters A to Z and spaces, and needs a letter to give a
                // destiny number.
                if (!name.matches(" *[A-Za-z][A-Za-z ]*")) {
                    // The pattern must fit the whole string: "Tom" and " a N n " pass, while "", "
                    // ", "Jo-Ann", "Zoë" and "R2D2" end here.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.INVALID_NAME), Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPrefsUtils.setStringPreference(getApplicationContext(), constants.name, name);
                startActivity(dataIntent);
            }
        });

        //Facebook Ad Stuff
        mAdView = new AdView(this, constants.mainPage, AdSize.BANNER_HEIGHT_50);
        adContainer = findViewById(R.id.adView);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        mInterstitialAd = new InterstitialAd(this, constants.mainPageBack);
        mInterstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // The boolean from show is ignored and super runs straight after, so leaving never waits
        // on the ad.
        mInterstitialAd.show();
        super.onBackPressed();
    }
}
