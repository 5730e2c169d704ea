package com.caldenex.lashou.appcommon.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;

/**
 * 网页（title、url、id）
 */
public class WebViewActivity extends YMBaseActivity {

    public static void start(Activity activity, String title, String url, String id) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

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
