// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.utils.OrientationUtils (not served by any
// registry): turns the activity to landscape and back on request. It does not follow how the
// device is held, so enabling or releasing that does nothing.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
    }

    /** Turns to landscape from portrait, else back to portrait. */
    public void resolveByClick() {
        setLand(!mIsLand);
    }

    public void backToProtVideo() {
        if (mIsLand) {
            setLand(false);
        }
    }

    public void releaseListener() {
    }

    private void setLand(boolean land) {
        mIsLand = land;
        mActivity.setRequestedOrientation(land ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
