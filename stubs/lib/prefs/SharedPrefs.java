/* Stand-in for the Alipay SDK's internal preference store (its internals are not public): keeps a string in the app's preferences. */
package prefs;

import android.content.Context;

import track.TrackContext;

public final class SharedPrefs {
    private SharedPrefs() {
    }

    public static void put(Context context, TrackContext trackContext, String key, String value) {
        context.getSharedPreferences("alipay_sdk_prefs", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
