package com.caldenex.lashou.appcommon.utils.others;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public class CommonUtils {

    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Sets the alpha of the activity's window, e.g. 0.5f to dim it behind a popup and 1f to undo
     * that.
     */
    public static void backgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Makes the status bar translucent (API 19 and later), so the layout's root, which fits system
     * windows, starts below it.
     */
    public static void initSystemBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
