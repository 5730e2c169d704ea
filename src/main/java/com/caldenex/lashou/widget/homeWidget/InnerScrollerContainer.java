/*
 * A page that supplies its InnerScroller and accepts the OuterScroller together with its page
 * position.
 */
package com.caldenex.lashou.widget.homeWidget;

public interface InnerScrollerContainer {
    /**
     * 提供一个InnerScroller
     * @return
     */
    InnerScroller getInnerScroller();

    /**
     * 设置outerScroller
     */
    void setOuterScroller(OuterScroller outerScroller, final int position);
}
