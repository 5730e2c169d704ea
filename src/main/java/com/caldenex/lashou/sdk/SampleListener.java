/*
 * Implements every callback of the video player's all-callback interface with an empty body, so a
 * caller can subclass it and override only the events it needs.
 */
package com.caldenex.lashou.sdk;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * 视频播放器的全部回调，默认什么都不做，按需重写。
 */
public class SampleListener implements StandardVideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
