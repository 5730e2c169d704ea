package com.caldenex.lashou.appcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * When an EditText has the focus and the touch falls outside it, closes the soft keyboard and
     * returns true; otherwise returns false.
     */
    public static boolean closeKeyboardWhenCurFocusIsNotEt(Activity activity, MotionEvent event) {
        View view = activity.getCurrentFocus();
        if (view instanceof EditText) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            if (!(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom)) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return true;
            }
        }
        return false;
    }
}
