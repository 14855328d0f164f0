// Stand-in for the Audience Network SDK's banner: an empty View; no ad server here, so loadAd()
// fetches nothing and the banner stays blank.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
