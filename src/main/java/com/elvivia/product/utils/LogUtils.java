/*
 * Thin wrapper over the orhanobut Logger. Each level (i, d, e, w, v, wtf), plus xml and json
 * pretty-printing, has one overload with the fixed tag LOG_TAG and one taking a caller's tag.
 * Every method first checks the isShow switch, so that one flag silences them all.
 */
package com.elvivia.product.utils;

import com.orhanobut.logger.Logger;

public class LogUtils {

    public final static String LOG_TAG = "jll";
    /**
     * Shared gate read by every method; it starts true and no method here changes it.
     */
    private static boolean isShow = true;

    public static void i(String str) {
        // Logger.t sets the tag only for the log call chained right after it, so a tag never
        // carries over to later calls.
        if (isShow)
            Logger.t(LOG_TAG).i(str);
    }

    public static void i(String tag, String str) {
        if (isShow)
            Logger.t(tag).i(str);
    }

    public static void d(String str) {
        if (isShow)
            Logger.t(LOG_TAG).d(str);
    }

    public static void d(String tag, String str) {
        if (isShow)
            Logger.t(tag).d(str);
    }

    public static void e(String str) {
        if (isShow)
            Logger.t(LOG_TAG).e(str);
    }

    public static void e(String tag, String str) {
        if (isShow)
            Logger.t(tag).e(str);
    }

    public static void w(String str) {
        if (isShow)
            Logger.t(LOG_TAG).w(str);
    }

    public static void w(String tag, String str) {
        if (isShow)
            Logger.t(tag).w(str);
    }

    public static void v(String str) {
        if (isShow)
            Logger.t(LOG_TAG).v(str);
    }

    public static void v(String tag, String str) {
        if (isShow)
            Logger.t(tag).v(str);
    }

    public static void wtf(String str) {
        if (isShow)
            Logger.t(LOG_TAG).wtf(str);
    }

    public static void wtf(String tag, String str) {
        if (isShow)
            Logger.t(tag).wtf(str);
    }

    public static void xml(String str) {
        if (isShow)
            Logger.t(LOG_TAG).xml(str);
    }

    public static void xml(String tag, String str) {
        if (isShow)
            Logger.t(tag).xml(str);
    }

    public static void json(String jsonData) {
        if (isShow)
            Logger.t(LOG_TAG).json(jsonData);
    }

    public static void json(String tag, String jsonData) {
        if (isShow)
            Logger.t(tag).json(jsonData);
    }
}
