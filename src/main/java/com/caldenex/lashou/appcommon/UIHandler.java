package com.caldenex.lashou.appcommon;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.caldenex.lashou.appcommon.interfaces.listener.UIHandlerListener;

/**
 * A Handler that hands every message to its listener.
 */
public class UIHandler extends Handler {
    private UIHandlerListener listener;

    public UIHandler(Looper looper) {
        super(looper);
    }

    public void setListener(UIHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}
