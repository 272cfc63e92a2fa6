/*
 * A process-wide key-value store over one private SharedPreferences file. init must run before
 * getInstance, which returns null until then, and each later init replaces the shared instance.
 */
package com.module.library.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SpCache {
    private static SpCache instance;
    private final SharedPreferences preferences;

    private SpCache(Context context) {
        preferences = context.getSharedPreferences("sp_cache", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SpCache(context);
    }

    public static SpCache getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * apply updates the in-memory map at once, so a following get sees the value, while the disk
     * write happens in the background.
     */
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
