/*
 * Wallet screen that only sets its title bar text; it returns 0 as its layout id and loads no
 * data.
 */
package com.caldenex.lashou.module.my.pause;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;

/**
 * 钱包
 */
public class MyPurseActivity extends YMBaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        titleBarBuilder.setTitleText("钱包");
    }

    @Override
    protected void initData() {
    }
}
