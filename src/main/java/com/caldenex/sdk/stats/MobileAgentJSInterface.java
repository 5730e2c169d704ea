package com.caldenex.sdk.stats;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Enables javascript on a {@link WebView} and installs a statistics
 * {@link WebChromeClient} on it.
 */
public class MobileAgentJSInterface {

	/**
	 * @param context
	 * @param webView
	 *            the {@link WebView} to apply the {@link WebChromeClient} via
	 *            {@link WebView#setWebChromeClient(WebChromeClient)}.
	 */
	public MobileAgentJSInterface(Context context, WebView webView) {
		// Enable Javascript for the webview
		webView.getSettings().setJavaScriptEnabled(true);
		// JavaScript is turned on first. null means the wrapper has no client of your own to
		// delegate to.
		webView.setWebChromeClient(new WebChromeClientWrapper(this, null));
	}

	/**
	 * The use of this constructor assumes you will pass in your
	 * {@link WebChromeClient} to the {@link MobileAgentJSInterface} instead of
	 * to the {@link WebView}.
	 * 
	 * @param context
	 * @param webView
	 *            the {@link WebView} to apply the {@link WebChromeClient} via
	 *            {@link WebView#setWebChromeClient(WebChromeClient)}.
	 * @param webchromeClient
	 *            your own {@link WebChromeClient} object to delegate appropriate
	 *            calls into.
	 */
	public MobileAgentJSInterface(Context context, WebView webView, WebChromeClient webchromeClient) {
		// Enable Javascript for the webview
		webView.getSettings().setJavaScriptEnabled(true);

		// This replaces any client already set on the WebView, so pass your own client here rather
		// than to the WebView.
		webView.setWebChromeClient(new WebChromeClientWrapper(this, webchromeClient));

	}
}
