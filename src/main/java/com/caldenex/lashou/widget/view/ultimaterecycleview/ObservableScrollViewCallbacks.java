package com.caldenex.lashou.widget.view.ultimaterecycleview;

/**
 * Callbacks to notified events on Observable ScrollView.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * Called when the ScrollView is scrolled.
     *
     * @param scrollY The current vertical scroll origin.
     * @param firstScroll True if this is the first scroll after the touch event.
     * @param dragging True if the scroll event is called by a drag operation.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Called when the down motion event is dispatched.
     */
    void onDownMotionEvent();

    /**
     * Called when the up/cancel motion event is dispatched.
     *
     * @param scrollState The scroll state at that moment.
     */
    void onUpOrCancelMotionEvent(ObservableScrollState scrollState);
}
