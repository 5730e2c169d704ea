/*
 * Two callbacks, each given a View, for the load-more and no-more-data states.
 */
package com.zhy.adapter.recyclerview.wrapper;

import android.view.View;

public interface LoadMoreAndNoMoreDataCallback {
    void onShowLoadMore(View view);

    void onShowNoMoreData(View view);
}
