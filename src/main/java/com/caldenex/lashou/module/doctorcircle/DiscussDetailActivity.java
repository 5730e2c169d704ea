/*
 * Shows a discussion screen titled 讨论详情 whose only content is a text view added in code, holding
 * the dynamicid intent extra.
 */
package com.caldenex.lashou.module.doctorcircle;

import android.widget.TextView;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;

/**
 * 讨论详情（dynamicid）
 */
public class DiscussDetailActivity extends YMBaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        titleBarBuilder.setTitleText("讨论详情");
        TextView textView = new TextView(this);
        // When the extra is missing, getStringExtra gives null and the text view shows nothing.
        textView.setText(getIntent().getStringExtra("dynamicid"));
        baseContainer.addView(textView);
    }

    @Override
    protected void initData() {
    }
}
