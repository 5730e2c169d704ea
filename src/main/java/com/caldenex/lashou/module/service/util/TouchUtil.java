package com.caldenex.lashou.module.service.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

public class TouchUtil {

    /**
     * Widens the touch area of view by expand pixels on every side, through a TouchDelegate on its
     * parent. Runs once the parent has laid the view out.
     */
    public static void createTouchDelegate(final View view, final int expand) {
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                rect.left -= expand;
                rect.top -= expand;
                rect.right += expand;
                rect.bottom += expand;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }
}
