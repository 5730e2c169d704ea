// Stand-in for com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter (LRecyclerView library, not
// served by any registry): wraps the app's adapter, putting LRecyclerView's pull-to-refresh header
// before its rows (position 0) and the load-more footer after them (last position).
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_LOAD_MORE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mInnerAdapter;

    /** Set by LRecyclerView.setAdapter; each is one view shown by one holder at a time. */
    View refreshHeader;
    View loadMoreFooter;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Changes the inner adapter announces reach the list with the header's offset.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + 1, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_REFRESH_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_LOAD_MORE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_LOAD_MORE_FOOTER) {
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                    viewType == TYPE_REFRESH_HEADER ? refreshHeader : loadMoreFooter) {
            };
            // The single header/footer view must never sit in two holders.
            holder.setIsRecyclable(false);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type != TYPE_REFRESH_HEADER && type != TYPE_LOAD_MORE_FOOTER) {
            mInnerAdapter.onBindViewHolder(holder, position - 1);
        }
    }
}
