/*
 * Sits between a WebView and the app's own WebChromeClient, so a page can send a stats event by
 * calling prompt with a reserved message. The prompt's default value is then handed to
 * MobileAgent.webviewEvent as the event data. Every override is final and the class is final, so
 * this routing cannot be changed by subclassing.
 */
package com.caldenex.sdk.stats;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards all calls to the wrapped WebChromeClient, except JS prompts with the
 * messages "ekv", "event" and "pagestart", which are passed to MobileAgent. Deprecated callbacks
 * that WebView no longer makes are left out.
 */
final class WebChromeClientWrapper extends WebChromeClient
{

    /**
     * Never null after construction. A missing client is replaced by a plain WebChromeClient,
     * whose default behaviour then applies to every forwarded call.
     */
    private WebChromeClient wrappedClient = null;

    public WebChromeClientWrapper(MobileAgentJSInterface jsif, WebChromeClient wrappedClient)
    {
        if (wrappedClient == null) this.wrappedClient = new WebChromeClient();
        else this.wrappedClient = wrappedClient;
    }

    @Override
    public final void onCloseWindow(WebView window)
    {
        wrappedClient.onCloseWindow(window);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg)
    {
        // The wrapped client's return value decides whether a window is created. When it returns
        // true, it is responsible for sending resultMsg.
        return wrappedClient.onCreateWindow(view, dialog, userGesture, resultMsg);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        return wrappedClient.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result)
    {
        return wrappedClient.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result)
    {
        return wrappedClient.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result)
    {
        // The three reserved messages all go to the same webviewEvent call. Any other message,
        // including null, falls through to the wrapped client unchanged.
        if ("ekv".equals(message)){
            MobileAgent.webviewEvent(defaultValue);
        } else if ("event".equals(message)){
            MobileAgent.webviewEvent(defaultValue);
        } else if ("pagestart".equals(message)){
            MobileAgent.webviewEvent(defaultValue);
        } else return wrappedClient.onJsPrompt(view, url, message, defaultValue, result);
        // The result is resolved before returning true, because the page's script waits on the
        // prompt until it is confirmed or cancelled. No dialog is shown for reserved messages.
        result.confirm();
        return true;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress)
    {
        wrappedClient.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReceivedIcon(WebView view, Bitmap icon)
    {
        wrappedClient.onReceivedIcon(view, icon);
    }

    @Override
    public final void onReceivedTitle(WebView view, String title)
    {
        wrappedClient.onReceivedTitle(view, title);
    }

    @Override
    public final void onRequestFocus(WebView view)
    {
        wrappedClient.onRequestFocus(view);
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback)
    {
        wrappedClient.onShowCustomView(view, callback);
    }

    @Override
    public final void onHideCustomView()
    {
        wrappedClient.onHideCustomView();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback)
    {
        wrappedClient.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt()
    {
        wrappedClient.onGeolocationPermissionsHidePrompt();
    }

    /**
     * The request is neither granted nor denied here. The wrapped client must resolve it, and a
     * plain WebChromeClient denies it.
     */
    @Override
    public final void onPermissionRequest(PermissionRequest request)
    {
        wrappedClient.onPermissionRequest(request);
    }

    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request)
    {
        wrappedClient.onPermissionRequestCanceled(request);
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage)
    {
        return wrappedClient.onConsoleMessage(consoleMessage);
    }

    @Override
    public final Bitmap getDefaultVideoPoster()
    {
        return wrappedClient.getDefaultVideoPoster();
    }

    @Override
    public final View getVideoLoadingProgressView()
    {
        return wrappedClient.getVideoLoadingProgressView();
    }

    @Override
    public final void getVisitedHistory(ValueCallback<String[]> callback)
    {
        wrappedClient.getVisitedHistory(callback);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
    {
        // The wrapped client's return value is passed through unchanged, so when it returns true
        // it must later call filePathCallback itself.
        return wrappedClient.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed)
    {
        wrappedClient.onReceivedTouchIconUrl(view, url, precomposed);
    }
}
