package com.caldenex.lashou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caldenex.lashou.R;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.viewholder.ToHelperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The paired doctors of one ToHelpFragment page.
 */
public class THelpAdapter extends RecyclerView.Adapter<ToHelperViewHolder> {
    private List<HelpBean> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public THelpAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ToHelperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToHelperViewHolder(mInflater.inflate(R.layout.item_to_help, parent, false));
    }

    @Override
    public void onBindViewHolder(ToHelperViewHolder holder, int position) {
        holder.update(mContext, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refresh(List<HelpBean> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
