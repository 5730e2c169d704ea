/*
 * Callbacks for the report, add-friend and delete actions in a popup.
 */
package com.caldenex.lashou.widget.module.doctorcircle.listener;

/**
 * 气泡监听
 */
public interface PopupWindowListener {
    void onReport();
    void onAddFriend();
    void onDelete();
}
