package com.caldenex.sdk.stats;

import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Forwards all calls to the wrapped WebChromeClient, except JS prompts with the
 * messages "ekv", "event" and "pagestart", which are passed to MobileAgent.
 */
final class WebChromeClientWrapper extends WebChromeClient
{

    /**
     * Never null after construction, so every forwarded call has a target.
     */
    private WebChromeClient wrappedClient = null;

    public WebChromeClientWrapper(MobileAgentJSInterface jsif, WebChromeClient wrappedClient)
    {
        // A plain WebChromeClient stands in when none is given, which keeps the default behaviour.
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
        // These three messages carry their payload in defaultValue and are consumed here. Calling
        // confirm and returning true completes the page's prompt() call so its script continues.
        // Any other message goes to the wrapped client.
        if ("ekv".equals(message)){
            MobileAgent.webviewEvent(defaultValue);
        } else if ("event".equals(message)){
            MobileAgent.webviewEvent(defaultValue);
        } else if ("pagestart".equals(message)){
            MobileAgent.webviewEvent(defaultValue);
        } else return wrappedClient.onJsPrompt(view, url, message, defaultValue, result);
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
}
