package com.idotools.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept in one SharedPreferences file.
 */
public class PreferenceUtils {
    private static final String PREFS_NAME = "app_prefs";
    private SharedPreferences prefs;

    private PreferenceUtils(Context context) {
        // Uses the application context, so no activity is kept.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the same file each time, so it never holds on to an old context.
     */
    public static PreferenceUtils getInstance(Context context) {
        return new PreferenceUtils(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes in the background, but a read right after already sees the new value.
        prefs.edit().putString(key, value).apply();
    }
}
