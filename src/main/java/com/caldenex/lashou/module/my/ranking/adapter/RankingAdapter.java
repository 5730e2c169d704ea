/*
 * Supplies RecyclerView rows for the ranking list from its own list of HelpBean entries.
 * refreshData replaces that list and notifies the view. The RecyclerView then calls getItemCount,
 * inflates rows in onCreateViewHolder and calls onBindViewHolder, which passes the context,
 * position and entry to the holder's updateView.
 */
package com.caldenex.lashou.module.my.ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caldenex.lashou.R;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.module.my.ranking.viewholder.RankingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingViewHolder> {
    /**
     * Starts empty, so the list shows no rows until the first refreshData. Entries are copied in,
     * so the caller's list object is not kept.
     */
    private List<HelpBean> mList = new ArrayList<>();
    /**
     * Passed to each holder so a row click can start another activity.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    public RankingAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankingViewHolder(mInflater.inflate(R.layout.item_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        holder.updateView(mContext, position, mList.get(position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public void refreshData(List<HelpBean> data) {
        // Clear then addAll replaces the whole contents. An empty data list leaves zero rows.
        mList.clear();
        mList.addAll(data);
        // Rebinds every visible row, with no per-item change animation.
        notifyDataSetChanged();
    }

}
