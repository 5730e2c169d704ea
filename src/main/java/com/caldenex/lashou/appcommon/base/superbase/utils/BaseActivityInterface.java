package com.caldenex.lashou.appcommon.base.superbase.utils;

/**
 * Shows or hides the common title bar of a base activity.
 */
public interface BaseActivityInterface {
    void hideCommonBaseTitle();

    void showCommonBaseTitle();
}
