/*
 * Shows the destiny number for the name stored under constants.name, together with its
 * interpretation text, and links to the personality and heart screens. It also loads a banner into
 * the adView container and an interstitial that is shown when the user leaves with a second Back
 * press.
 */
package daltavel.espertodevelopers.daltavel;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class Data extends AppCompatActivity {
    TextView heartNum, personaNum, number, interPText;
    ScrollView scrolView;
    Intent heartDesireIntent, personalityIntent, previousIntent;
    String name;
    /**
     * Set by the first Back press; the next press shows the interstitial and leaves.
     */
    boolean backpress = false;

    //Facebook Ad Stuff
    private AdView mAdView;
    LinearLayout adContainer;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_layout);
        name = SharedPrefsUtils.getStringPreference(getApplicationContext(), constants.name);
        number = findViewById(R.id.destinyNumber);
        // The name must hold only letters and spaces to be summed; for example "Ann" gives
        // 1+5+5=11, which reduces to 1+1=2.
        int destinyNumber = constants.calDestinyNumber(constants.calNameNumber(name));
        number.setText(String.valueOf(destinyNumber));

        interPText = findViewById(R.id.interpretationText);
        // Result n maps to index n-1 of the nine-entry array, so "Ann" shows DESTINY_NUMBER_2.
        interPText.setText(constants.destinyNumberArray[destinyNumber - 1]);

        scrolView = findViewById(R.id.scrollView);
        heartDesireIntent = new Intent(getBaseContext(), heartDesire.class);
        personalityIntent = new Intent(getBaseContext(), personalitynumber.class);

        heartNum = findViewById(R.id.heratNumberGET);
        personaNum = findViewById(R.id.personalityNumber);
        // Both links finish this activity after starting the other screen, so Back from that
        // screen does not return here.
        personaNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(personalityIntent);
                finish();
            }
        });
        heartNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(heartDesireIntent);
                finish();
            }
        });


        //Facebook Ad Stuff
        mAdView = new AdView(this, constants.data, AdSize.BANNER_HEIGHT_50);
        // The banner, with placement constants.data and a height of 50, is built in code and added
        // to the adView layout before loading.
        adContainer = findViewById(R.id.adView);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        // The interstitial is loaded at creation so it can be shown on the second Back press; its
        // listener methods all do nothing.
        mInterstitialAd = new InterstitialAd(this, constants.dataBack);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        mInterstitialAd.loadAd();
    }

    @Override
    public void onBackPressed() {
        // The first Back press only shows the PRES_AGN toast and scrolls to the bottom of the text
        // instead of leaving.
        if (backpress == false) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.PRES_AGN), Toast.LENGTH_SHORT).show();
            scrolView.fullScroll(View.FOCUS_DOWN);
            backpress = true;
        } else {
            // show() is called before super.onBackPressed(), which finishes this activity.
            mInterstitialAd.show();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Both ad objects are destroyed before the activity's own teardown.
        mAdView.destroy();
        mInterstitialAd.destroy();
        super.onDestroy();
    }
}
