package com.evnelio.common.managers;

import android.content.Context;

/**
 * Keeps values that the app learns at run time, such as the push messaging token, in its own
 * preferences file.
 */
public class DynamicPropertiesManager {

    private static final String PREFS_NAME = "dynamic_properties_prefs";
    private static final String PREF_KEY_TOKEN = "pref_key_token";

    private static DynamicPropertiesManager sInstance;

    public static synchronized DynamicPropertiesManager getInstance() {
        if (sInstance == null) {
            sInstance = new DynamicPropertiesManager();
        }
        return sInstance;
    }

    public void addToken(Context context, String token) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(PREF_KEY_TOKEN, token).apply();
    }
}
