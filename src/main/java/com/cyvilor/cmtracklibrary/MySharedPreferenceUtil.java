/*
 * Reads and writes long values in a private preferences file named after the app's package; each
 * getInstance call makes a new wrapper over that same file.
 */
package com.cyvilor.cmtracklibrary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and stores values in the app's SharedPreferences.
 */
public class MySharedPreferenceUtil {
    private final SharedPreferences mPreferences;

    private MySharedPreferenceUtil(Context context) {
        mPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static MySharedPreferenceUtil getInstance(Context context) {
        return new MySharedPreferenceUtil(context);
    }

    /**
     * @return the stored value, or 0 where nothing is stored under key
     */
    public long getLong(String key) {
        return mPreferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        // apply saves in memory at once and to disk later, so getLong sees the value straight
        // away.
        mPreferences.edit().putLong(key, value).apply();
    }
}
