/*
 * Keeps one shared instance backed by the application context's preferences file mmkv.default.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV, whose served package holds only Android native code that cannot load on the
 * JVM. It stores for real, in the SharedPreferences of the context given to initialize().
 */
public class MMKV {
    private static Context context;
    private static final MMKV DEFAULT = new MMKV();

    /**
     * The returned path matches MMKV's default root directory, but this stub stores nothing there,
     * unlike MMKV, which keeps its files under it.
     */
    public static String initialize(Context context) {
        MMKV.context = context.getApplicationContext();
        return MMKV.context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return DEFAULT;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    public boolean encode(String key, boolean value) {
        return preferences().edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return preferences().edit().putInt(key, value).commit();
    }

    public boolean encode(String key, String value) {
        return preferences().edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return preferences().getBoolean(key, false);
    }

    public int decodeInt(String key) {
        return preferences().getInt(key, 0);
    }

    public String decodeString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public void removeValueForKey(String key) {
        preferences().edit().remove(key).commit();
    }

    public void removeValuesForKeys(String[] keys) {
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.commit();
    }
}
