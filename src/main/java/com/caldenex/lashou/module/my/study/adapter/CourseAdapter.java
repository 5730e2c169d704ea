/*
 * Lists course entries in a RecyclerView with two row layouts chosen by each entry's state. State
 * 0 uses the second layout, and every other state uses the first. Clicking a first-layout row
 * records a statistics event and opens either a discussion screen or an open-class screen.
 * Clicking a second-layout row flips the entry's open flag and rebinds only that row. Data arrives
 * through refreshData, which replaces the list, or addData, which appends to it; both then refresh
 * the whole list.
 */
package com.caldenex.lashou.module.my.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.lashou.R;
import com.caldenex.lashou.YMApplication;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.model.LoginInfo;
import com.caldenex.lashou.model.study.StudyBean;
import com.caldenex.lashou.module.doctorcircle.DiscussDetailActivity;
import com.caldenex.lashou.module.my.study.viewholder.CoursePlanOneViewHolder;
import com.caldenex.lashou.module.my.study.viewholder.CoursePlanTwoViewHolder;
import com.caldenex.lashou.module.service.open.OpenClassActivity;
import com.caldenex.lashou.widget.view.ultimaterecycleview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;
    private List<StudyBean> mList = new ArrayList<>();
    /**
     * Captured once in the constructor; its type is handed to every first-layout holder when it
     * binds.
     */
    private final LoginInfo.UserData userData;

    public CourseAdapter(Context context) {
        userData = YMApplication.getLoginInfo().getData();
        this.mContext = context;
    }
    UltimateRecyclerView.State state;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the first row layout, and any other value inflates the second.
        return viewType == TYPE_ONE ? new CoursePlanOneViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_plan_one, parent, false)) : new CoursePlanTwoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_plan_two, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row kind is chosen by holder class, which matches the type getItemViewType gave for
        // this position.
        if (holder instanceof CoursePlanOneViewHolder) {
            ((CoursePlanOneViewHolder) holder).updateView(mList.get(position), userData.getType());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mList.get(position).getState() == 0) {
                        StatisticalTools.eventCount(mContext, "planNstart");
                    } else {
                        StatisticalTools.eventCount(mContext, "planBegin");
                    }

                    // The entry's dynamicid and type go to the target screen. Type 4 opens the
                    // discussion detail screen, and any other type opens the open-class screen.
                    Intent intent = new Intent();
                    intent.putExtra("dynamicid", mList.get(position).getDynamicid());
                    if (mList.get(position).getType() == 4) {
                        intent.setClass(mContext, DiscussDetailActivity.class);
                    } else {
                        intent.setClass(mContext, OpenClassActivity.class);
                    }
                    intent.putExtra("type", mList.get(position).getType());
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof CoursePlanTwoViewHolder) {
            ((CoursePlanTwoViewHolder) holder).updateView(mList.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the flag and notifying just this position lets the holder redraw
                    // that row expanded or collapsed without rebinding the rest.
                    mList.get(position).setOpen(!mList.get(position).isOpen());
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, state 0 maps to TYPE_TWO (1), and state 2 maps to TYPE_ONE (0).
        return mList.get(position).getState() == 0 ? TYPE_TWO : TYPE_ONE;
    }

    /**
     * Clears the list and then copies in the elements, so the adapter keeps its own list rather
     * than the caller's.
     */
    public void refreshData(List<StudyBean> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, and then redraws every row.
     */
    public void addData(List<StudyBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

}
