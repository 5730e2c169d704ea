/*
 * Builds the detail tab of an open class as a RecyclerView with sticky section headers. No rows
 * show until setData supplies an OpenClassData; after that there are exactly two rows, the head at
 * position 0 and the introduction at position 1. View type and header id both equal the position
 * for rows 0 and 1, so each row gets its own sticky header: the first one is hidden and the second
 * shows the "课程简介" label.
 */
package com.caldenex.lashou.module.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.caldenex.lashou.R;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.util.OnDetailListener;
import com.caldenex.lashou.module.service.viewholder.OpenClassAboutClassViewHolder;
import com.caldenex.lashou.module.service.viewholder.OpenClassHeadViewHolder;
import com.caldenex.lashou.module.service.viewholder.OpenClassIntroViewHolder;

public class OpenClassDetailAdapter extends RecyclerView.Adapter
        implements StickyRecyclerHeadersAdapter {
    OpenClassData openData;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnDetailListener mListener;

    public OpenClassDetailAdapter(Context context, OnDetailListener listener) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the head, type 1 the introduction, and any other type the
        // related-classes holder; because getItemCount returns at most 2, the shown count never
        // produces type 2.
        return viewType == 0 ? new OpenClassHeadViewHolder(mInflater.inflate(R.layout.item_open_class_head, parent, false)) : viewType == 1 ? new OpenClassIntroViewHolder(mInflater
                .inflate(R.layout.item_class_intro, parent, false)) : new OpenClassAboutClassViewHolder(mInflater.inflate(R.layout.item_class_about_class, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A related-classes holder matches neither branch and gets no data bound here.
        if (holder instanceof OpenClassHeadViewHolder) {
            ((OpenClassHeadViewHolder) holder).updateView(openData, mListener);
        } else if (holder instanceof OpenClassIntroViewHolder) {
            ((OpenClassIntroViewHolder) holder).updateView(openData.getContent());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map to themselves and every later position maps to 2; for example,
        // position 5 gives type 2.
        return position < 2 ? position : 2;
    }

    @Override
    public long getHeaderId(int position) {
        // This uses the same mapping as the view type, so rows from position 2 onward would share
        // one header while rows 0 and 1 each get their own.
        return position < 2 ? position : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_class_stick, parent, false)) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tag = holder.itemView.findViewById(R.id.tag);
        View top_line = holder.itemView.findViewById(R.id.top_line);
        View bottom_line = holder.itemView.findViewById(R.id.bottom_line);
        // Position 0 hides the tag and both divider lines, which leaves an empty header above the
        // head row.
        if (position == 0) {
            tag.setVisibility(View.GONE);
            top_line.setVisibility(View.GONE);
            bottom_line.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            top_line.setVisibility(View.VISIBLE);
            bottom_line.setVisibility(View.VISIBLE);
            // Position 1 labels the introduction section; any later position would get the
            // related-classes label.
            if (position == 1) {
                tag.setText("课程简介");
            } else {
                tag.setText("相关课程");
            }
        }
    }


    public void setData(OpenClassData data) {
        openData = data;
        // A full refresh is needed because the count jumps from 0 to 2 when the first non-null
        // data arrives; passing null empties the list again.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return openData == null ? 0 : 2;
    }
}
