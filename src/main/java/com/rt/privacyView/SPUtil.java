package com.rt.privacyView;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the privacy flag (Boolean) and the app version it was given for (Long); get returns the
 * stored value typed as the default's class.
 */
public class SPUtil {
    private static final String FILE_NAME = "privacy";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putLong(key, (Long) value);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return prefs(context).getBoolean(key, (Boolean) defaultValue);
        }
        return prefs(context).getLong(key, (Long) defaultValue);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
