// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoPlayer (not served by any
// registry): a plain player view that shows no picture. It keeps the url it is set up with, plays
// on a tap (one player at a time) until releaseAllVideos, and can move itself over the whole
// activity (window fullscreen) and back. StandardGSYVideoPlayer adds the cover and the controls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;

public class GSYVideoPlayer extends FrameLayout {

    private static GSYVideoPlayer sPlayingPlayer;

    protected String mUrl;
    protected Object[] mObjects;
    protected boolean mIfCurrentIsFullscreen;
    // Where the player sat before it went fullscreen.
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalLayoutParams;

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseAllVideos();
                sPlayingPlayer = GSYVideoPlayer.this;
                onPlayingChanged(true);
            }
        });
    }

    /** objects are handed back in every callback; nothing is cached. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        mUrl = url;
        mObjects = objects;
        return true;
    }

    // This player has no touch gestures, auto-rotation, landscape lock or fullscreen animation.
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Stops the playing player, if any. */
    public static void releaseAllVideos() {
        if (sPlayingPlayer != null) {
            sPlayingPlayer.onPlayingChanged(false);
            sPlayingPlayer = null;
        }
    }

    /** Moves this player over the content of context (an Activity); the bars are left as they are. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return;
        }
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalLayoutParams = getLayoutParams();
        mNormalParent.removeView(this);
        ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIfCurrentIsFullscreen = true;
    }

    /** Brings the fullscreen player of context back to its place; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        if (!(last instanceof GSYVideoPlayer) || !((GSYVideoPlayer) last).mIfCurrentIsFullscreen) {
            return false;
        }
        GSYVideoPlayer player = (GSYVideoPlayer) last;
        content.removeView(player);
        player.mNormalParent.addView(player, player.mNormalIndex, player.mNormalLayoutParams);
        player.mIfCurrentIsFullscreen = false;
        player.onQuitFullscreen();
        return true;
    }

    protected void onPlayingChanged(boolean playing) {
    }

    protected void onQuitFullscreen() {
    }
}
