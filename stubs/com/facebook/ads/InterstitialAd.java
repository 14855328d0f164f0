// Stand-in for the Audience Network SDK's interstitial: no ad server here, so loadAd() fetches
// nothing, show() shows nothing and returns false, and destroy() has nothing to release.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public void destroy() {
    }

    public boolean show() {
        return false;
    }
}
