package com.caldenex.lashou.appcommon.utils;

import android.util.Log;

/**
 * Writes the app's log lines under one tag.
 */
public class LogUtils {
    private static final String TAG = "lashou";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
