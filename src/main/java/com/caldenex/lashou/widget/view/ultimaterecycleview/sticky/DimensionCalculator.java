package com.caldenex.lashou.widget.view.ultimaterecycleview.sticky;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class DimensionCalculator {
    /**
     * Calculates the margins of a view
     * @param view the view to calculate the margin of
     * @return the margins of this view
     */
    public Rect getMargins(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        Rect rect;
        // A view with no layout params, or params without margins, gets an all-zero Rect.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            rect = getMarginRect(marginLayoutParams);
        } else {
            rect = new Rect();
        }
        return rect;
    }

    private Rect getMarginRect(ViewGroup.MarginLayoutParams marginLayoutParams) {
        // Here the Rect fields hold margin sizes in left, top, right, bottom order, not
        // coordinates.
        return new Rect(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin);
    }
}
