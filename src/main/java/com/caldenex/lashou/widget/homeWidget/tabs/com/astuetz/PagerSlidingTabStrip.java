/*
 * Subclasses the library tab strip with only the XML inflation constructor and adds no behavior,
 * so layouts can name it under the app's package.
 */
package com.caldenex.lashou.widget.homeWidget.tabs.com.astuetz;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip: the served com.astuetz.PagerSlidingTabStrip.
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {
    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
