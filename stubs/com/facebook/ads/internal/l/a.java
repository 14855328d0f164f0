// Small working replacement for the Audience Network library's delay settings, in milliseconds.
package com.facebook.ads.internal.l;

import android.content.Context;

public class a {

    // The delay before a send.
    public static long f(Context context) {
        return 1000;
    }

    // The long delay: after five failed attempts, or while offline.
    public static long g(Context context) {
        return 300000;
    }
}
