/*
 * Wraps the shared preferences file "default". init must run before any getDefault call, because
 * getDefault returns null until then. Each write uses apply, so the new value can be read back
 * from memory at once while the disk write happens in the background.
 */
package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default shared preferences; {@link #init(Context)} is called once at start.
 */
public class PrefUtil {
    private static PrefUtil sDefault;
    private final SharedPreferences mPrefs;

    private PrefUtil(Context context) {
        mPrefs = context.getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Uses the application context, so the instance holds no activity; a second init replaces
        // the instance.
        sDefault = new PrefUtil(context.getApplicationContext());
    }

    public static PrefUtil getDefault() {
        return sDefault;
    }

    public void saveInt(String key, int value) {
        // apply writes to disk in the background; a getInt right after already returns the new
        // value.
        mPrefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public void saveString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }
}
