/*
 * Check handbook screen that only sets its title bar text; it returns 0 as its layout id and loads
 * no data.
 */
package com.caldenex.lashou.module.main.service.codex;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;

/**
 * 检查手册
 */
public class CheckBookActivity extends YMBaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        titleBarBuilder.setTitleText("检查手册");
    }

    @Override
    protected void initData() {
    }
}
