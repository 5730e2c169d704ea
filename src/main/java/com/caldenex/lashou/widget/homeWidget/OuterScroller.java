package com.caldenex.lashou.widget.homeWidget;

/**
 * The scroller holding the pages; named as a type by OuterPagerAdapter and InnerScrollerContainer.
 */
public interface OuterScroller {
}
