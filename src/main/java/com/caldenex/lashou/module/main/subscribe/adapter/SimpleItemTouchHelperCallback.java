/*
 * Reordering contract the drag callback calls on adapters implementing it.
 */
package com.caldenex.lashou.module.main.subscribe.adapter;

public interface SimpleItemTouchHelperCallback {
    void move(int fromPosition, int toPosition);
}
