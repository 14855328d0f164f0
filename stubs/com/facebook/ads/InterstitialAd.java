// Stand-in for the Audience Network SDK's interstitial: no ad server here, so loadAd() fetches
// nothing and show() shows nothing, returning false.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}
