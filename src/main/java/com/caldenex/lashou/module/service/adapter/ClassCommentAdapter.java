/*
 * Shows the comments of a class in a RecyclerView, one item_new_comment row per entry. Each row is
 * bound by a ClassCommentViewHolder, which gets the adapter's type when it is created and the
 * current dynamicid on every bind. Callers fill the list with refreshData, which replaces it, or
 * addData, which appends to it, and both redraw the whole list.
 */
package com.caldenex.lashou.module.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caldenex.lashou.R;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.viewholder.ClassCommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ClassCommentAdapter extends RecyclerView.Adapter<ClassCommentViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenClassData.CommentData> mList=new ArrayList<>();
    /**
     * This value is pushed into each holder on bind, so a value set with setDynamicid reaches a
     * row only when that row is next bound.
     */
    private String dynamicid;
    private int type;
    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }
    public ClassCommentAdapter(Context context, int type) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    @Override
    public ClassCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassCommentViewHolder(mInflater.inflate(R.layout.item_new_comment, parent, false), type);
    }

    @Override
    public void onBindViewHolder(ClassCommentViewHolder holder, int position) {
        holder.setDynamicid(dynamicid);
        holder.updateView(mContext, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    /**
     * The list is cleared before adding, so passing an empty list empties the view; passing null
     * throws from addAll after the old entries are already gone.
     */
    public void refreshData(List<OpenClassData.CommentData> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
    public void addData(List<OpenClassData.CommentData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the entry without notifying the adapter, so the caller must send the matching notify
     * call; an index outside 0..size-1 throws IndexOutOfBoundsException.
     */
    public void deleteForPostion(int postion) {
        mList.remove(postion);
    }
    /**
     * Returns the live backing list, not a copy, so changes made through it skip the adapter's
     * notifications.
     */
    public List<OpenClassData.CommentData> getList() {
        return mList;
    }


}
