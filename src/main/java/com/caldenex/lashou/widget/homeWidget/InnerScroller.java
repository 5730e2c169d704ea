package com.caldenex.lashou.widget.homeWidget;

/**
 * The scrolling view inside a page; named as a type by InnerScrollerContainer.
 */
public interface InnerScroller {
}
