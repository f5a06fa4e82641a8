package com.elvivia.product.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: rescales the display metrics of the app and of an activity so that the screen
 * is {@link #DESIGN_WIDTH_DP} dp wide. Must run before the activity inflates its layout.
 */
public class DensityUtils {

    /** Width of the design drafts, in dp. */
    public static final float DESIGN_WIDTH_DP = 360f;

    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    public static void setCustomDesity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application != null
                ? application.getResources().getDisplayMetrics()
                : activity.getResources().getDisplayMetrics();
        if (sNoncompatDensity == 0) {
            // The system values are remembered once, before any rescaling, so the user's font
            // scale (scaledDensity / density) can be kept.
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
            if (application != null) {
                application.registerComponentCallbacks(new ComponentCallbacks() {
                    @Override
                    public void onConfigurationChanged(Configuration newConfig) {
                        // A changed system font size resets the app metrics; pick up the new scale.
                        if (newConfig != null && newConfig.fontScale > 0) {
                            sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                        }
                    }

                    @Override
                    public void onLowMemory() {
                    }
                });
            }
        }
        // The shorter side is the design width, so a screen opened in landscape is not enlarged.
        final int widthPixels = Math.min(appDisplayMetrics.widthPixels, appDisplayMetrics.heightPixels);
        if (widthPixels <= 0) {
            return;
        }
        final float targetDensity = widthPixels / DESIGN_WIDTH_DP;
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
