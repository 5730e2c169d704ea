package com.caldenex.lashou.appcommon.interfaces.listener;

import android.os.Message;

public interface UIHandlerListener {
    void handleMessage(Message msg);
}
