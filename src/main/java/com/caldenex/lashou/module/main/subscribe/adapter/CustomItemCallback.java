/*
 * Lets RecyclerView rows be dragged in any direction but never swiped, and passes each drag step
 * to the adapter when it implements SimpleItemTouchHelperCallback. While a row is held, its
 * text_item view is set selected, and clearView clears it when the drag ends. Long-press drag is
 * turned off, so a drag starts only when something calls startDrag on the ItemTouchHelper using
 * this callback.
 */
package com.caldenex.lashou.module.main.subscribe.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;

import com.caldenex.lashou.R;

public class CustomItemCallback extends ItemTouchHelper.Callback {

    private static final String TAG = "CustomItemTouch";

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Log.e(TAG, "getMovementFlags");
        // All four directions allow reordering in grids as well as lists, and swipe flags of 0
        // mean onSwiped is never reached.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Log.e(TAG, "onMove");
        // Positions are read before the move, so they name the dragged row's current slot and the
        // slot it is hovering over.
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof SimpleItemTouchHelperCallback) {
            ((SimpleItemTouchHelperCallback)adapter).move(fromPosition, toPosition);
        }
        // Returning true tells ItemTouchHelper the move took place, so it keeps tracking the
        // dragged holder at its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        Log.e(TAG, "onSelectedChanged1");
        // ItemTouchHelper passes a null holder when the state goes back to idle, so only a newly
        // picked-up row gets marked.
        if (viewHolder != null) {
            Log.e(TAG, "onSelectedChanged2");
            if (viewHolder.itemView != null) {
                Log.e(TAG, "onSelectedChanged3");
                if (viewHolder.itemView.findViewById(R.id.text_item) != null) {
                    Log.e(TAG, "onSelectedChanged4");
                    viewHolder.itemView.findViewById(R.id.text_item).setSelected(true);
                }
            }
        }
        Log.e(TAG, "onSelectedChanged");
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called once the drag and its settle animation are over, which undoes the selected state
        // set in onSelectedChanged.
        super.clearView(recyclerView, viewHolder);
        Log.e(TAG, "clearView1");
        if (viewHolder != null) {
            Log.e(TAG, "clearView2");
            if (viewHolder.itemView != null) {
                Log.e(TAG, "clearView3");
                if (viewHolder.itemView.findViewById(R.id.text_item) != null) {
                    Log.e(TAG, "clearView4");
                    viewHolder.itemView.findViewById(R.id.text_item).setSelected(false);
                }
            }
        }
    }

    @Override
    public boolean isLongPressDragEnabled() {
        Log.e(TAG, "isLongPressDragEnabled");
        // Drag therefore has to be started by calling startDrag.
        return false;
    }
}
