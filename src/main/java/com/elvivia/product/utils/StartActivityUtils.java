/*
 * Helpers that launch activities and pass data by wrapping the extras in one Bundle stored in the
 * Intent under BUNDLE_TAG; the getBundle family reads that Bundle back on the receiving activity.
 * setResult and getResult use the same key, so a screen opened with startActivityForResult can
 * reply through setResult, and the caller reads the Bundle with getResult in onActivityResult.
 */
package com.elvivia.product.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class StartActivityUtils {

    /**
     * Key shared by every sender and reader here; data put in the Intent under any other key is
     * not seen by getBundle.
     */
    public static final String BUNDLE_TAG = "BUNDLE_TAG";

    /**
     * 打开activity
     */
    public static void startActivity(Context ct, Class<?> cls) {
        Intent in = new Intent(ct, cls);
        ct.startActivity(in);
    }


    public static void startActivity(Context ct, Class<?> cls, Bundle bundle) {
        Intent in = new Intent(ct, cls);
        in.putExtra(BUNDLE_TAG, bundle);
        ct.startActivity(in);
    }

    /**
     * 打开activity
     */
    public static void startActivity(Context ct, Class<?> cls, Intent intent) {
        ct.startActivity(intent);
    }

    /**
     * 打开activity
     */
    public static void startActivity(Context ct, Intent intent) {
        ct.startActivity(intent);
    }

    /**
     * 从intent中获取bundle
     *
     * @param activity
     * @return
     */
    public static Bundle getBundle(Activity activity) {
        Bundle bundle = activity.getIntent().getBundleExtra(BUNDLE_TAG);
        return bundle;
    }

    public static String getBundleStringValue(Activity activity, String name) {
        Bundle bundle = getBundle(activity);
        // With no Bundle the getters return "", 0, false or null. With a Bundle that has no entry
        // for name, getString returns null, getInt 0 and getBoolean false.
        if (bundle == null)
            return "";
        return bundle.getString(name);
    }

    public static int getBundleIntValue(Activity activity, String name) {
        Bundle bundle = getBundle(activity);
        if (bundle == null)
            return 0;
        return bundle.getInt(name);
    }

    public static boolean getBundleBooleanValue(Activity activity, String name) {
        Bundle bundle = getBundle(activity);
        if (bundle == null)
            return false;
        return bundle.getBoolean(name);
    }

    public static Serializable getBundleSerializableValue(Activity activity, String name) {
        Bundle bundle = getBundle(activity);
        if (bundle == null)
            return null;
        return bundle.getSerializable(name);
    }

    /**
     * 设置activity的result
     *
     * @param activity
     * @return
     */
    public static void setResult(Activity activity, int resultCode, Bundle bundle) {
        Intent in = new Intent();
        in.putExtra(BUNDLE_TAG, bundle);
        activity.setResult(resultCode, in);
    }

    public static Bundle getResult(Intent intent) {
        // intent must be non-null; onActivityResult can pass null when the other screen set no
        // result data.
        Bundle bundle = intent.getBundleExtra(BUNDLE_TAG);
        return bundle;
    }

    /**
     * 打开activity
     */
    public static void startActivityForResult(Activity activity, Class<?> cls,
                                              Bundle bundle, int REQUEST_CODE) {
        Intent in = new Intent(activity, cls);
        in.putExtra(BUNDLE_TAG, bundle);
        // REQUEST_CODE is handed back to this activity's onActivityResult so it can tell replies
        // apart.
        activity.startActivityForResult(in, REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls,
                                              int REQUEST_CODE) {
        Intent in = new Intent(activity, cls);
        activity.startActivityForResult(in, REQUEST_CODE);
    }
}
