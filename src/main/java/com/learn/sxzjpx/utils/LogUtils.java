/*
 * Logs all arguments as one error line, with nested arrays expanded.
 */
package com.learn.sxzjpx.utils;

import android.util.Log;

import java.util.Arrays;

public class LogUtils {
    public static void e(Object... values) {
        Log.e("sxzjpx", Arrays.deepToString(values));
    }
}
