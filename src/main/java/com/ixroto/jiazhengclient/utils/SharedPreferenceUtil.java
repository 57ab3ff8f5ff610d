package com.ixroto.jiazhengclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values (login, role, city...), in one preferences file (the platform keeps
 * one instance of it, so each getInstance is a cheap view of the same values).
 */
public class SharedPreferenceUtil {
    private final SharedPreferences sp;

    private SharedPreferenceUtil(Context context) {
        sp = context.getSharedPreferences("jiazheng", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        // Each call makes a new wrapper, and all of them read and write the same "jiazheng" file.
        return new SharedPreferenceUtil(context);
    }

    /** The stored value, or "" when there is none. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but a getString right after already sees the
        // new value.
        sp.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
