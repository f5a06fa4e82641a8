package com.elvivia.product.utils;

import android.content.Context;

/**
 * Converts dp values to pixels with the context's current density.
 */
public class DensityUtil {

    /**
     * density is 1.0 at 160 dpi; for example, 10 dp at 2.75 gives 27.5 + 0.5, which truncates to
     * 28 px.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounded to the nearest pixel.
        return (int) (dpValue * scale + 0.5f);
    }
}
