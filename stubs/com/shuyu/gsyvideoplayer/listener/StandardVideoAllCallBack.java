// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack (not
// served by any registry): what a StandardGSYVideoPlayer reports (this stand-in's player, which
// shows no picture, reports onPrepared and onQuitFullscreen). url and objects are as given to setUp.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {

    /** The video is ready and starts playing. */
    void onPrepared(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** Start was tapped after playback had failed; the player tries again. */
    void onClickStartError(String url, Object... objects);

    /** The player left fullscreen. */
    void onQuitFullscreen(String url, Object... objects);
}
