/*
 * Renders the nested replies under one comment from a list the caller supplies, so additions and
 * removals here also change the caller's list. Each ClassCommentItemViewHolder receives the whole
 * list and its position, the host RecyclerView and this adapter. On every bind it also gets the
 * current dynamicid and parentid.
 */
package com.caldenex.lashou.module.service.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caldenex.lashou.R;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.module.service.viewholder.ClassCommentItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentItemAdapter extends RecyclerView.Adapter<ClassCommentItemViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenClassData.CommentData> mList = new ArrayList<>();
    private RecyclerView recyclerView;
    private String dynamicid;
    private String parentid;
    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public CommentItemAdapter(Context context, List<OpenClassData.CommentData> list, RecyclerView rv) {
        mContext = context;
        // The caller's list replaces the field's initial ArrayList, so a null argument makes
        // getItemCount throw.
        mList = list;
        mInflater = LayoutInflater.from(context);
        recyclerView = rv;
    }

    @Override
    public ClassCommentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassCommentItemViewHolder(mInflater.inflate(R.layout.item_class_comment_item, parent, false), recyclerView, this);
    }

    @Override
    public void onBindViewHolder(ClassCommentItemViewHolder holder, int position) {
        holder.setDynamicid(dynamicid);
        holder.setParentid(parentid);
        holder.updateView(mList, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Appends and shows the new last row.
     */
    public void insertedData(OpenClassData.CommentData data) {
        // With three replies already present, the new one lands at index 3, and only that row is
        // inserted and animated.
        mList.add(data);
        notifyItemInserted(mList.size() - 1);
    }

    /**
     * No notify call is made here, so the caller must send one; otherwise the RecyclerView's item
     * count disagrees with the list.
     */
    public void deleteForPostion(int postion) {
        mList.remove(postion);
    }
}
