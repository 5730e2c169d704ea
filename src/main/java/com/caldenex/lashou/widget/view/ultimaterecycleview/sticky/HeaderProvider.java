package com.caldenex.lashou.widget.view.ultimaterecycleview.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Supplies a header view for each item position; invalidate discards the headers already provided.
 */
public interface HeaderProvider {

    /**
     * Get the header view for a given index
     * @param itemPosition the item to get the header for
     * @return the header
     */
    View getHeader(RecyclerView parent, int itemPosition);

    /**
     * Invalidates the provided headers.
     */
    public void invalidate();
}
