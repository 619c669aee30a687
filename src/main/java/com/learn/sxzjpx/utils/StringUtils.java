/*
 * Pads a number to at least two digits, so 7 gives 07.
 */
package com.learn.sxzjpx.utils;

import java.util.Locale;

public class StringUtils {
    // 两位数字, 如 01
    public static String formatNumber(int number) {
        return String.format(Locale.US, "%02d", number);
    }
}
