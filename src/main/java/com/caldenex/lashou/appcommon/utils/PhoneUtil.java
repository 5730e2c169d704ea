package com.caldenex.lashou.appcommon.utils;

import android.content.Context;

public class PhoneUtil {

    /**
     * dp to pixels, with the screen density of the given context.
     */
    public static int dip2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
