// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (not served
// by any registry): the video view with its controls, usable in a layout. Over the picture it shows
// the cover (thumb) until playback starts, a start/pause button in the middle, a top bar with back
// button and title (the first setUp object), a fullscreen button at the bottom right and, in
// fullscreen when setNeedLockFull(true), a lock button on the left that hides the other controls.
// The back button leaves fullscreen. Playback and fullscreen come from GSYVideoPlayer.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private final FrameLayout mThumbImageViewLayout;
    private final ImageView mStartButton;
    private final LinearLayout mTopContainer;
    private final ImageView mBackButton;
    private final TextView mTitleTextView;
    private final ImageView mFullscreenButton;
    private final ImageView mLockScreen;

    private StandardVideoAllCallBack mStandardVideoAllCallBack;
    private LockClickListener mLockClickListener;
    private boolean mNeedLockFull;
    private boolean mLockCurScreen;
    // The back button's and title's visibility outside fullscreen, restored when leaving it.
    private int mNormalBackVisibility;
    private int mNormalTitleVisibility;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTopContainer = new LinearLayout(context);
        mTopContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTopContainer.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mBackButton.setPadding(padding, padding, padding, padding);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    quitWindowFullscreen();
                }
            }
        });
        mTopContainer.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        mTopContainer.addView(mTitleTextView);
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        mFullscreenButton.setPadding(padding, padding, padding, padding);
        addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_idle_lock);
        mLockScreen.setPadding(padding, padding, padding, padding);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockCurScreen = !mLockCurScreen;
                showControls();
                if (mLockClickListener != null) {
                    mLockClickListener.onClick(v, mLockCurScreen);
                }
            }
        });
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.LEFT | Gravity.CENTER_VERTICAL));
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Object... objects) {
        super.setUp(url, cacheWithPlay, cachePath, objects);
        if (objects != null && objects.length > 0 && objects[0] instanceof String) {
            mTitleTextView.setText((String) objects[0]);
        }
        return true;
    }

    /** Shows view as the cover until playback starts (and again after it ends). */
    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack standardVideoAllCallBack) {
        mStandardVideoAllCallBack = standardVideoAllCallBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        mLockClickListener = lockClickListener;
    }

    /** Whether fullscreen offers the lock button. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    private void clickStart() {
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
                startPrepare();
                break;
            case CURRENT_STATE_ERROR:
                if (mStandardVideoAllCallBack != null) {
                    mStandardVideoAllCallBack.onClickStartError(mUrl, mObjects);
                }
                startPrepare();
                break;
            case CURRENT_STATE_PLAYING:
                pauseVideo();
                break;
            case CURRENT_STATE_PAUSE:
                resumeVideo();
                break;
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE
                ? INVISIBLE : VISIBLE);
        mStartButton.setImageResource(state == CURRENT_STATE_PLAYING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    protected void onFullscreenChanged() {
        if (mIfCurrentIsFullscreen) {
            mNormalBackVisibility = mBackButton.getVisibility();
            mNormalTitleVisibility = mTitleTextView.getVisibility();
            mBackButton.setVisibility(VISIBLE);
            mTitleTextView.setVisibility(VISIBLE);
        } else {
            mBackButton.setVisibility(mNormalBackVisibility);
            mTitleTextView.setVisibility(mNormalTitleVisibility);
            mLockCurScreen = false;
        }
        mLockScreen.setVisibility(mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
        showControls();
    }

    /** While the screen is locked only the lock button shows. */
    private void showControls() {
        int visibility = mLockCurScreen ? GONE : VISIBLE;
        mStartButton.setVisibility(visibility);
        mTopContainer.setVisibility(visibility);
        mFullscreenButton.setVisibility(visibility);
        mLockScreen.setImageResource(mLockCurScreen
                ? android.R.drawable.ic_lock_lock : android.R.drawable.ic_lock_idle_lock);
    }

    @Override
    protected void onVideoPrepared() {
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onPrepared(mUrl, mObjects);
        }
    }

    @Override
    protected void onVideoAutoComplete() {
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onAutoComplete(mUrl, mObjects);
        }
    }

    @Override
    protected void onVideoQuitFullscreen() {
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onQuitFullscreen(mUrl, mObjects);
        }
    }
}
