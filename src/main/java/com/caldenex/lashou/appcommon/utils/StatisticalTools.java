package com.caldenex.lashou.appcommon.utils;

import android.content.Context;

import com.caldenex.sdk.stats.MobileAgent;

/**
 * The app's bridge to the statistics SDK (started by YMApplication).
 */
public class StatisticalTools {

    /**
     * Counts one occurrence of the event eventId.
     */
    public static void eventCount(Context context, String eventId) {
        MobileAgent.onEvent(context, eventId);
    }

    public static void onResume(Context context) {
        MobileAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobileAgent.onPause(context);
    }
}
