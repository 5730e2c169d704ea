/*
 * Shows service items in a RecyclerView grouped under sticky headers by each item's type string.
 * refreshData replaces the list and redraws it, and each row is bound by
 * ServiceListItemViewHolder. The header for a position shows that item's full type text.
 */
package com.caldenex.lashou.module.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.caldenex.lashou.R;
import com.caldenex.lashou.module.service.bean.ServiceItemBean;
import com.caldenex.lashou.module.service.viewholder.ServiceListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListItemViewHolder> implements StickyRecyclerHeadersAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<ServiceItemBean> mList = new ArrayList<>();

    public ServiceListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ServiceListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceListItemViewHolder(mInflater.inflate(R.layout.item_service_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceListItemViewHolder holder, int position) {
        holder.updateView(mContext, mList.get(position));
    }

    @Override
    public long getHeaderId(int position) {
        // Only the code of the type's first character becomes the header id; for example, every
        // type starting with "A" gives 65, so adjacent items whose types share a first character
        // share a header. An empty or null type throws here.
        return mList.get(position).getType().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_sticky, parent, false)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.tag);
        // The header shows the full type string, while grouping uses only its first character.
        tv.setText(mList.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshData(List<ServiceItemBean> list) {
        // The list is cleared before adding, so the new list fully replaces the old one; the
        // entries are copied in and the caller's list object is not kept.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
