package com.caldenex.lashou.appcommon.utils.others;

import android.util.Log;

/**
 * Log lines under the caller's tag.
 */
public class DLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
