package com.cynovik.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class Utils {

    /** The int stored under key in the app's preferences, 0 when none is. */
    public static int getIntegerFromUserDefaults(Context ctx, String key) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(key, 0);
    }

    public static void setIntegerToUserDefaults(Context ctx, String key, int value) {
        // apply writes to disk in the background; the new value can be read back at once.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(key, value).apply();
    }
}
