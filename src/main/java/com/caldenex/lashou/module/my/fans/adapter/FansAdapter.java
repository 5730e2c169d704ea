/*
 * Backs a RecyclerView list of HelpBean rows. onCreateViewHolder inflates item_fans into a
 * FansViewHolder, and onBindViewHolder hands the context and the bean at that position to the
 * holder's updateView. refreshData replaces the whole list before telling the view that everything
 * changed.
 */
package com.caldenex.lashou.module.my.fans.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caldenex.lashou.R;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.module.my.fans.viewholder.FansViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansViewHolder> {
    /**
     * The adapter owns this list and it is never null; refreshData copies into it rather than
     * keeping the caller's list.
     */
    private List<HelpBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public FansAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public FansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(mInflater.inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(FansViewHolder holder, int position) {
        holder.updateView(mContext, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Clears and refills the list, then notifyDataSetChanged redraws every row. An empty list
     * leaves zero items, and a null list makes addAll throw.
     */
    public void refreshData(List<HelpBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
