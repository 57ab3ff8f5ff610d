/*
 * Keeps values in one private preferences file named privacy. put chooses the typed setter by the
 * value's runtime type, and get chooses the typed getter by the default's type, so read each key
 * with a default of the same type it was written with.
 */
package com.ixroto.jiazhengclient.privacy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Privacy consent values; each is stored and read with the type of the value or default given.
 */
public class SPUtil {
    private static final String FILE_NAME = "privacy";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, null included, is stored as its String.valueOf text, so a null value
            // is saved as the text "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply returns at once and writes to disk in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        return sp.getString(key, String.valueOf(defaultValue));
    }
}
