package com.caldenex.lashou.appcommon.utils;

import android.content.Context;

import com.caldenex.lashou.YMApplication;

public class DensityUtils {

    /**
     * dp to pixels, with the screen density of the application context.
     */
    public static int dp2px(int dp) {
        float density = YMApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
