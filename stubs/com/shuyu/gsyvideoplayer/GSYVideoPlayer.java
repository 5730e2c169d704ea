// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.GSYVideoPlayer (not served by any
// registry): the playing part of the video view. It plays its url with android.media.MediaPlayer
// onto a TextureView (one player plays at a time) and can move itself over the whole activity
// (window fullscreen) and back. StandardGSYVideoPlayer adds the controls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;

public class GSYVideoPlayer extends FrameLayout {

    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPAREING = 1;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 3;
    protected static final int CURRENT_STATE_AUTO_COMPLETE = 4;
    protected static final int CURRENT_STATE_ERROR = 5;

    /** The player whose MediaPlayer is open, if any. */
    private static GSYVideoPlayer sPlayingPlayer;

    protected String mUrl;
    protected Object[] mObjects;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mIfCurrentIsFullscreen;

    // Kept as given; this player has no touch gestures, auto-rotation or fullscreen animation.
    protected boolean mIsTouchWiget;
    protected boolean mRotateViewAuto;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;

    // Where the player sat before it went fullscreen, and what fullscreen hid.
    private ViewGroup mNormalParent;
    private int mNormalIndex;
    private ViewGroup.LayoutParams mNormalLayoutParams;
    private Activity mFullscreenActivity;
    private boolean mHidActionBar;
    private boolean mHidStatusBar;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                mSurface.release();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER));
    }

    /**
     * Sets the video to play. objects are handed back in every callback (the first, when a
     * String, is the title). cacheWithPlay and cachePath are not used: nothing is cached.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        releaseVideo();
        mUrl = url;
        mObjects = objects;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Opens the url and plays it once it is prepared; another playing player is released first. */
    protected void startPrepare() {
        if (sPlayingPlayer != null) {
            sPlayingPlayer.releaseVideo();
            sPlayingPlayer.setStateAndUi(CURRENT_STATE_NORMAL);
        }
        sPlayingPlayer = this;
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
                onVideoPrepared();
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
                onVideoAutoComplete();
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releaseVideo();
                setStateAndUi(CURRENT_STATE_ERROR);
                return true;
            }
        });
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl));
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releaseVideo();
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    }

    protected void pauseVideo() {
        mMediaPlayer.pause();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    protected void resumeVideo() {
        mMediaPlayer.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Frees this player's MediaPlayer, if it has one. */
    protected void releaseVideo() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (sPlayingPlayer == this) {
            sPlayingPlayer = null;
        }
    }

    /** Stops the playing video, if any, and frees its MediaPlayer. */
    public static void releaseAllVideos() {
        if (sPlayingPlayer != null) {
            GSYVideoPlayer player = sPlayingPlayer;
            player.releaseVideo();
            player.setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    /**
     * Moves this player over the whole content area of context (an Activity), optionally hiding
     * the action bar and the status bar. Does nothing when it is fullscreen already.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            return;
        }
        Activity activity = (Activity) context;
        mFullscreenActivity = activity;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mNormalParent = (ViewGroup) getParent();
        mNormalIndex = mNormalParent.indexOfChild(this);
        mNormalLayoutParams = getLayoutParams();
        mNormalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHidActionBar = false;
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && bar.isShowing()) {
                bar.hide();
                mHidActionBar = true;
            }
        }
        mHidStatusBar = statusBar;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mIfCurrentIsFullscreen = true;
        onFullscreenChanged();
    }

    /**
     * Brings the fullscreen player of context (an Activity) back to its place.
     *
     * @return true when a player was fullscreen there
     */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYVideoPlayer && ((GSYVideoPlayer) child).mIfCurrentIsFullscreen) {
                ((GSYVideoPlayer) child).quitWindowFullscreen();
                return true;
            }
        }
        return false;
    }

    protected void quitWindowFullscreen() {
        Activity activity = mFullscreenActivity;
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalIndex, mNormalLayoutParams);
        if (mHidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        if (mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        mIfCurrentIsFullscreen = false;
        onFullscreenChanged();
        onVideoQuitFullscreen();
    }

    /** Records the state; subclasses also show it. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    protected void onFullscreenChanged() {
    }

    protected void onVideoPrepared() {
    }

    protected void onVideoAutoComplete() {
    }

    protected void onVideoQuitFullscreen() {
    }
}
