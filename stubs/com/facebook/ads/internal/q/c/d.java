// Small working replacement for the Audience Network library's HTTP client factory.
package com.facebook.ads.internal.q.c;

import android.content.Context;

import com.facebook.ads.internal.p.a.a;

public class d {

    public static a b(Context context) {
        return new a();
    }
}
