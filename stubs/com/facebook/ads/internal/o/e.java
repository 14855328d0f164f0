// Small working replacement for the Audience Network library's stored client response, kept in
// SharedPreferences: b() reads it (empty when none), a() clears it.
package com.facebook.ads.internal.o;

import android.content.Context;
import android.content.SharedPreferences;

public class e {
    private static final String CLIENT_RESPONSE = "client_response";
    private final SharedPreferences preferences;

    public e(Context context) {
        preferences = context.getSharedPreferences("com.facebook.ads.internal.o.e", Context.MODE_PRIVATE);
    }

    public String b() {
        return preferences.getString(CLIENT_RESPONSE, "");
    }

    public void a() {
        preferences.edit().remove(CLIENT_RESPONSE).apply();
    }
}
