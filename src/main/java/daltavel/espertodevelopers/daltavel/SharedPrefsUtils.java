/*
 * Static helpers over the app's default SharedPreferences: the getter gives null for an absent
 * key, and the setter writes with apply, which updates memory at once and saves to disk later.
 */
package daltavel.espertodevelopers.daltavel;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes strings in the app's default SharedPreferences.
 */
public class SharedPrefsUtils {

    public static String getStringPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    public static void setStringPreference(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
