package com.caldenex.lashou.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caldenex.lashou.R;
import com.caldenex.lashou.module.service.bean.OpenClassData;
import com.caldenex.lashou.viewholder.MsgCommnetViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the comments on my posts; each row's reply button hands its comment to the callback.
 */
public class MesCommentListAdapter extends RecyclerView.Adapter<MsgCommnetViewHolder> {
    private List<OpenClassData.CommentData> mList = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private CallBack callBack;

    public interface CallBack {
        void reply(OpenClassData.CommentData model);
    }

    public MesCommentListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public MsgCommnetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MsgCommnetViewHolder(mInflater.inflate(R.layout.item_msg_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(MsgCommnetViewHolder holder, int position) {
        holder.update(mContext, mList.get(position), callBack);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void refreshData(List<OpenClassData.CommentData> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<OpenClassData.CommentData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
