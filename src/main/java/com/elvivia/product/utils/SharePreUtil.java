package com.elvivia.product.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values in a named private SharedPreferences file.
 */
public class SharePreUtil {

    public static void putString(String fileName, Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // apply writes to disk in the background; a getString right after still sees the new
        // value.
        sp.edit().putString(key, value).apply();
    }

    /**
     * Returns the stored value, or "" when the key was never saved.
     */
    public static String getString(String fileName, Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
