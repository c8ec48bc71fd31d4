package com.oblavel.utils.fcm;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps small values (such as the FCM token) in the default SharedPreferences.
 */
public class DataManagers {

    public static void saveToPrefs(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getFromPrefs(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }
}
