/*
 * Declares two callbacks: one for moving an item between two positions, one for dismissing the
 * item at a position.
 */
package com.caldenex.lashou.widget.view.ultimaterecycleview;

public interface ItemTouchHelperAdapter  {
    //当Item移动的时候被调用
    public void onItemMove(int fromPosition , int toPosition);
    //当Item滑动的时候被调用
    public void onItemDismiss(int position);
}
