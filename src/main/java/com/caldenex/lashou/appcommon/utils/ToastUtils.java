package com.caldenex.lashou.appcommon.utils;

import android.widget.Toast;

import com.caldenex.lashou.YMApplication;

/**
 * Short toasts shown with the application context.
 */
public class ToastUtils {
    public static void shortToast(String msg) {
        Toast.makeText(YMApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
