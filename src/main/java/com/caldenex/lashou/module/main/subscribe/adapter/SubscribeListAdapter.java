/*
 * RecyclerView adapter that owns a list of ChannelItem and shows each as a channel_item row with
 * its name and an enabled state taken from getSelected. refresh, add and both remove methods
 * change the list and redraw every row. move implements SimpleItemTouchHelperCallback, so
 * CustomItemCallback can reorder rows during a drag with only a move animation.
 */
package com.caldenex.lashou.module.main.subscribe.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.lashou.R;
import com.caldenex.lashou.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class SubscribeListAdapter extends RecyclerView.Adapter<SubscribeListAdapter.SubscribeListVH> implements SimpleItemTouchHelperCallback {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Never reassigned, so holders and getList callers always share this one instance.
     */
    private List<ChannelItem> list = new ArrayList<>();

    public SubscribeListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the given items in; a null or empty argument just empties the list.
     */
    public void refresh(List<ChannelItem> list) {
        this.list.clear();
        if (null != list && list.size() > 0) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A negative position appends, e.g. -1 on three items adds at index 3; a position above the
     * size makes ArrayList throw IndexOutOfBoundsException.
     */
    public void add(ChannelItem entity, int position) {
        if (position < 0) {
            list.add(entity);
        } else {
            list.add(position, entity);
        }
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position returns null and leaves the list and the views untouched.
     */
    public ChannelItem remove(int position) {
        ChannelItem removedEntity = null;
        if (position >= 0 && position < list.size()) {
            removedEntity = list.remove(position);
            notifyDataSetChanged();
        }
        return removedEntity;
    }

    public void remove(ChannelItem removedEntity) {
        // Drops the first element equal to the argument; if none matches, nothing changes, but the
        // views are still redrawn.
        list.remove(removedEntity);
        notifyDataSetChanged();
    }

    public List<ChannelItem> getList() {
        // This is the live internal list, so changes made through it reach the screen only after a
        // later notify call.
        return list;
    }

    @Override
    public SubscribeListAdapter.SubscribeListVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.channel_item, viewGroup, false);
        return new SubscribeListAdapter.SubscribeListVH(view);
    }

    @Override
    public void onBindViewHolder(SubscribeListAdapter.SubscribeListVH holder, int position) {
        holder.update(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void move(int fromPosition, int toPosition) {
        // Moves the entry to the target place, shifting the ones between, as notifyItemMoved
        // reports; both positions must be valid.
        list.add(toPosition, list.remove(fromPosition));
        // Example: moving 1 to 3 in [A,B,C,D] removes B to give [A,C,D], then inserts it at 3 to
        // give [A,C,D,B].
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Inner class, so update reads the adapter's current list directly.
     */
    public class SubscribeListVH extends RecyclerView.ViewHolder {

        private ChannelItem item;
        private TextView item_text;

        public SubscribeListVH(View itemView) {
            super(itemView);
            item_text = itemView.findViewById(R.id.text_item);
        }

        public void update(int position) {
            // Keeps the bound item so getItem can hand back the ChannelItem this row now shows.
            item = list.get(position);
            item_text.setText(item.getName());
            // 0 and 1 enable the text and 2 disables it; any other value leaves the enabled state
            // a recycled view already had.
            switch (item.getSelected()) {
                case 0:
                    item_text.setEnabled(true);
                    break;
                case 1:
                    item_text.setEnabled(true);
                    break;
                case 2:
                    item_text.setEnabled(false);
                    break;
            }
        }

        public ChannelItem getItem() {
            return item;
        }

    }

}
