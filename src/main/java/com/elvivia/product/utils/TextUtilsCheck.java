/*
 * True for a null or empty string; a string of spaces counts as not empty.
 */
package com.elvivia.product.utils;

import android.text.TextUtils;

public class TextUtilsCheck {

    /**
     * 检测字符串是否为空
     *
     * @param s 检测的字符串
     * @return
     */
    public static boolean checkNull(String s) {
        return TextUtils.isEmpty(s) || "".equals(s) || s.length() <= 0;
    }
}
