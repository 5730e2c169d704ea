package com.caldenex.lashou.appcommon.base.superbase.utils;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Fills the common toolbar of a base activity: the back arrow and the title.
 */
public class TitleBarBuilder {
    private Activity activity;
    private Toolbar toolbar;

    public TitleBarBuilder(Activity activity, Toolbar toolbar) {
        this.activity = activity;
        this.toolbar = toolbar;
    }

    /**
     * Shows the back arrow on the left; a tap closes the activity.
     */
    public TitleBarBuilder addLeftBackImg() {
        toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return this;
    }

    public TitleBarBuilder setTitleText(String title) {
        toolbar.setTitle(title);
        return this;
    }
}
