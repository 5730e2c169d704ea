package com.caldenex.lashou.module.main.service.media;

import com.caldenex.lashou.appcommon.activity.WebViewActivity;

/**
 * 资讯详情（url、ids、title、imageurl）: the article's page, shown as WebViewActivity shows a url.
 */
public class InfoDetailActivity extends WebViewActivity {
}
