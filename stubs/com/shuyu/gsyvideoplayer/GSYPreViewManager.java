// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYPreViewManager (not served by any
// registry). In the library it owns the second media player that renders seek-preview frames; this
// stand-in's player shows no seek previews, so no preview player is ever opened and there is
// nothing for releaseMediaPlayer to free.
package com.shuyu.gsyvideoplayer;

public class GSYPreViewManager {

    private static final GSYPreViewManager instance = new GSYPreViewManager();

    private GSYPreViewManager() {
    }

    public static GSYPreViewManager instance() {
        return instance;
    }

    public void releaseMediaPlayer() {
    }
}
