// Stand-in for the Audience Network SDK's banner: an empty View; no ad server here, so loadAd()
// fetches nothing, the banner stays blank and destroy() has nothing to release.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
