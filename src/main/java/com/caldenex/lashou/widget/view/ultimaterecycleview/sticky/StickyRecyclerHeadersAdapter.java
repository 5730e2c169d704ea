package com.caldenex.lashou.widget.view.ultimaterecycleview.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Positions that return the same getStickyHeaderId belong under one header; VH is the header
 * holder type.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * Get the total number of items in the data set.
     */
    int getItemCount();

    /**
     * Get a long that identifies the header for
     * the item at the specified location.
     */
    long getStickyHeaderId(int position);

    /**
     * Create a new header view holder.
     * @param parent the header's eventual parent.
     * @return a new view holder for a header.
     */
    VH onCreateStickyHeaderViewHolder(ViewGroup parent);

    /**
     * Replace the contents of the header holder's item view.
     * @param holder the ViewHolder which should be updated to represent
     * the contents of the item at the given position in the data set.
     * @param position the position of the item within the adapter's data set.
     */
    void onBindStickyHeaderViewHolder(VH holder, int position);
}
