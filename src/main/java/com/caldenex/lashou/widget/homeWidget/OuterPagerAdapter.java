/*
 * An adapter that passes the OuterScroller on to the scrollers of its pages.
 */
package com.caldenex.lashou.widget.homeWidget;

/**
 * 作用就是设置innerScroller的outerScroller
 */
public interface OuterPagerAdapter
{
    void setOuterScroller(OuterScroller outerScroller);
}
