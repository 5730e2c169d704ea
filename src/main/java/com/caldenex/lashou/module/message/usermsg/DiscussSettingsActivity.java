/*
 * Detail screen titled 详情 whose only content is a text view added in code, showing the hxid extra,
 * or nothing when it is missing.
 */
package com.caldenex.lashou.module.message.usermsg;

import android.widget.TextView;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;

/**
 * 服务号详情（uuid、isDoctor、hxid）
 */
public class DiscussSettingsActivity extends YMBaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        titleBarBuilder.setTitleText("详情");
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("hxid"));
        baseContainer.addView(textView);
    }

    @Override
    protected void initData() {
    }
}
