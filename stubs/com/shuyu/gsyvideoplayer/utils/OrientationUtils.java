// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (not served by any
// registry): turns the activity between portrait and landscape, on request and, while enabled,
// following how the device is held (an OrientationEventListener).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private final OrientationEventListener mOrientationEventListener;
    /** Whether this has turned the activity to landscape. */
    private boolean mIsLand;

    /** videoPlayer is the player shown while the screen turns; the turning itself is the activity's. */
    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    if (mIsLand) {
                        setLand(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (rotation >= 230 && rotation <= 310) {
                    setLand(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation >= 50 && rotation <= 130) {
                    setLand(true, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    /** Whether turning the device turns the screen. */
    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /** Turns to landscape from portrait, else back to portrait. */
    public void resolveByClick() {
        if (mIsLand) {
            setLand(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setLand(true, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Turns back to portrait if this turned the screen to landscape. */
    public void backToProtVideo() {
        if (mIsLand) {
            setLand(false, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        mOrientationEventListener.disable();
    }

    private void setLand(boolean land, int requestedOrientation) {
        mIsLand = land;
        mActivity.setRequestedOrientation(requestedOrientation);
    }
}
