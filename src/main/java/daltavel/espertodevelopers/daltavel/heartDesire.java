/*
 * Shows the soul urge number worked out from the vowels of the stored name, with its
 * interpretation text, and links to the personality and destiny screens. As in Data, a banner
 * loads at creation and an interstitial is shown on the second Back press.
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

public class heartDesire extends AppCompatActivity {
    String name;
    Intent destinyIntent, personalityIntent;
    TextView destinyNum, personaNum, number, interPText;
    ScrollView scrolView;
    /**
     * Set by the first Back press; the next press shows the interstitial and leaves.
     */
    boolean backpress = false;

    //Facebook Ad
    private AdView mAdView;
    LinearLayout adContainer;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_desire);
        name = SharedPrefsUtils.getStringPreference(getApplicationContext(), constants.name);
        destinyIntent = new Intent(getBaseContext(), Data.class);
        personalityIntent = new Intent(getBaseContext(), personalitynumber.class);

        // On this screen the view heratNumberGET, held in personaNum, opens personalitynumber.
        personaNum = findViewById(R.id.heratNumberGET);
        personaNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(personalityIntent);
                finish();
            }
        });
        destinyNum = findViewById(R.id.destinationNumber);
        scrolView = findViewById(R.id.scrollView);
        // destinationNumber opens Data; both links finish this activity, so the result screens
        // replace one another instead of stacking.
        destinyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(destinyIntent);
                finish();
            }
        });

        // For example "Maria" gives A1+I1+A1=3, shown as 3 with the SOUL_URGE_3 text.
        int soulUrgeNumber = constants.calSoulUrgeNumber(name);
        number = findViewById(R.id.destinyNumber);
        number.setText(String.valueOf(soulUrgeNumber));
        interPText = findViewById(R.id.interpretationText);

        // 0 comes from a name with no A, E, I, O or U, such as "Lynn", and it has no entry in the
        // nine-element array, so a separate text is shown; results 1 to 9 map to index result-1.
        if(soulUrgeNumber==0){
            interPText.setText(getResources().getString(R.string.NoSoulText));
        }else{
            interPText.setText(constants.soulUrgeNumber[soulUrgeNumber - 1]);
        }

        //Facebook Ad Stuff
        mAdView = new AdView(this, constants.heart, AdSize.BANNER_HEIGHT_50);
        // The banner uses placement constants.heart, and the interstitial below uses
        // constants.heartback.
        adContainer = findViewById(R.id.adView);
        adContainer.addView(mAdView);
        mAdView.loadAd();

        // The interstitial is loaded at creation for the second Back press; its listener methods
        // all do nothing.
        mInterstitialAd = new InterstitialAd(this, constants.heartback);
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
        // The first Back press only shows the PRES_AGN toast and scrolls to the bottom instead of
        // leaving.
        if (backpress == false) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.PRES_AGN), Toast.LENGTH_SHORT).show();
            scrolView.fullScroll(View.FOCUS_DOWN);
            backpress = true;
        } else {
            // The interstitial is shown before super.onBackPressed() finishes this activity.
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
