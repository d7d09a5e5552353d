/*
 * Static getters and setters over one private preferences file, each looking the file up again
 * through the context held in AppApplication.mContext, so none works before that field is set.
 * Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background.
 */
package com.ixtavio.homestay.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtavio.homestay.AppApplication;

/**
 * Static access to the app's preferences; safe from any thread once the application has started.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "homestay";

    private static SharedPreferences sp() {
        return AppApplication.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static int getInteger(String key, int defValue) {
        // Returns defValue when the key is absent; a value stored under the same key with another
        // type makes the platform throw ClassCastException.
        return sp().getInt(key, defValue);
    }

    public static void putInteger(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public static void clear() {
        sp().edit().clear().apply();
    }
}
