// Stand-in for GSYVideoPlayer's com.shuyu.gsyvideoplayer.listener.LockClickListener (not served by
// any registry): told when the fullscreen lock button is tapped; lock is the new state.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
