package com.elvivia.product.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money formatting for prices in yuan.
 */
public class RMBUtils {

    /**
     * Formats an amount with exactly two decimals, rounded half up, without grouping and
     * independent of the locale: 19600 gives "19600.00". NaN and infinities give "0.00".
     */
    public static String numToRMBStr(double num) {
        if (Double.isNaN(num) || Double.isInfinite(num)) {
            return "0.00";
        }
        // valueOf uses the double's shortest decimal text, so 2.675 gives "2.68" rather than the
        // binary value's "2.67"; -1.005 gives "-1.01".
        return BigDecimal.valueOf(num).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
