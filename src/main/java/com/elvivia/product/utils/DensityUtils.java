package com.elvivia.product.utils;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: rescales the display metrics of the app and of an activity so that the screen
 * is {@link #DESIGN_WIDTH_DP} dp wide, keeping the user's font scale. Must run before the activity
 * inflates its layout.
 */
public class DensityUtils {

    /** Width of the design drafts, in dp. */
    public static final float DESIGN_WIDTH_DP = 360f;

    public static void setCustomDesity(Activity activity, Application application) {
        DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // For example, 1080 px wide / 360 gives density 3.0, so 360 dp fills the width.
        float targetDensity = appDisplayMetrics.widthPixels / DESIGN_WIDTH_DP;
        // Keeps the user's font ratio: scaledDensity at 1.15 × density becomes 3.45.
        float targetScaledDensity = targetDensity * (appDisplayMetrics.scaledDensity / appDisplayMetrics.density);
        // DENSITY_DEFAULT is 160, so density 3.0 gives 480 dpi.
        int targetDensityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        // A second call gives the same values, because widthPixels is untouched and the font ratio
        // survives the rewrite.
        for (DisplayMetrics metrics : new DisplayMetrics[]{appDisplayMetrics, activity.getResources().getDisplayMetrics()}) {
            metrics.density = targetDensity;
            metrics.scaledDensity = targetScaledDensity;
            metrics.densityDpi = targetDensityDpi;
        }
    }
}
