// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack (not
// served by any registry): what a StandardGSYVideoPlayer reports. url is the url given to setUp,
// objects the extra objects given to setUp.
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
