/*
 * A callback that gets the typed text when a message is sent.
 */
package com.caldenex.lashou.widget.module.doctorcircle.listener;

/**
 * 编辑输入框监听
 */
public interface SendMsgWindowListener {
    void onSend(String msg);
}
