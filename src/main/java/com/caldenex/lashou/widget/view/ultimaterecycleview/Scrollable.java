package com.caldenex.lashou.widget.view.ultimaterecycleview;

import android.view.ViewGroup;

/**
 * 可滚动的
 */
public interface Scrollable {

    /**
     * Returns a current scroll y of the view.
     *
     * @return A current scroll y.
     */
    int getCurrentScrollY();

    /**
     * Scrolls the view to the y position.
     *
     * @param y A scroll target position.
     */
    void scrollVerticallyTo(int y);

    /**
     * Sets a {@link ObservableScrollViewCallbacks}.
     * Callback methods in the interface will be called when the ScrollView changes it's state.
     *
     * @param callbacks {@link ObservableScrollViewCallbacks} that should be set.
     */
    void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /**
     * When ScrollView is used with some Controls that capture touch events,
     * we need to intercept them so we can detect scroll state correctly.
     *
     * @param viewGroup A {@link ViewGroup} for intercepting all touch events in it.
     */
    void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
