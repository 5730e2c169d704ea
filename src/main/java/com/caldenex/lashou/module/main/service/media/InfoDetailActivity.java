package com.caldenex.lashou.module.main.service.media;

import android.webkit.WebView;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;

/**
 * 资讯详情（url、ids、title、imageurl）
 */
public class InfoDetailActivity extends YMBaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        titleBarBuilder.setTitleText(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        baseContainer.addView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }
}
