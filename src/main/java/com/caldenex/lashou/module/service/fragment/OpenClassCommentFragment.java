/*
 * Shows the comments of an open class in a RecyclerView built in code, each comment carrying its
 * own list of replies. getInstance packs the class data and an optional comment id into the
 * arguments, and onCreate reads them back. onCreateView fills the adapter, scrolls to the chosen
 * comment, and subscribes to two bus events tagged with this class's name. A "commentSuc" event
 * inserts a new comment or reply into the adapter's list, and a "refresh" event replaces the data;
 * indexOf is the id lookup both paths share.
 */
package com.caldenex.lashou.module.service.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.lashou.appcommon.YmRxBus;
import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.Event;
import com.caldenex.lashou.appcommon.net.retrofitWrapper.event.EventSubscriber;
import com.caldenex.lashou.module.service.adapter.ClassCommentAdapter;
import com.caldenex.lashou.module.service.bean.OpenClassData;

import java.util.List;

/**
 * 公开课评论页：评论及其回复
 */
public class OpenClassCommentFragment extends Fragment {
    private OpenClassData data;
    private String selectCommentId;
    private ClassCommentAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * The values go into the arguments so the system can recreate the fragment with the same data.
     * selectCommentId may be null or empty, which skips the scroll in onCreateView.
     */
    public static OpenClassCommentFragment getInstance(OpenClassData data, String selectCommentId) {
        OpenClassCommentFragment fragment = new OpenClassCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putString("selectCommentId", selectCommentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (OpenClassData) getArguments().getSerializable("data");
        selectCommentId = getArguments().getString("selectCommentId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ClassCommentAdapter(getActivity(), 0);
        mAdapter.setDynamicid(data.getDynamicid());
        mAdapter.refreshData(data.getData());
        recyclerView.setAdapter(mAdapter);
        //定位到选中的评论（或含有该回复的评论）
        if (!TextUtils.isEmpty(selectCommentId)) {
            List<OpenClassData.CommentData> list = mAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                // A match on the comment's own id or on any of its reply ids scrolls to that
                // top-level row, and the first match wins. For example, a reply id found in the
                // third comment's list scrolls to position 2.
                if (list.get(i).getId().equals(selectCommentId) || indexOf(list.get(i).getList(), selectCommentId) >= 0) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }
        //发表评论成功：评论加到最前面，回复加到所回复的评论下
        YmRxBus.registerEvent("commentSuc", new EventSubscriber<OpenClassData.CommentData>() {
            @Override
            public void onNext(Event<OpenClassData.CommentData> event) {
                OpenClassData.CommentData comment = event.getData();
                // The new item's parentid is looked up among the top-level comments only. A hit at
                // position 3 appends it to that comment's replies and scrolls to 3. A miss,
                // including a null parentid since equals(null) is false, inserts it at position 0.
                int position = indexOf(mAdapter.getList(), comment.getParentid());
                if (position >= 0) {
                    mAdapter.getList().get(position).getList().add(comment);
                } else {
                    position = 0;
                    mAdapter.getList().add(0, comment);
                }
                // The list returned by getList is edited in place, so the adapter is told to
                // rebind every row before scrolling.
                mAdapter.notifyDataSetChanged();
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }, getClass().getName());
        //重新加载后的数据
        YmRxBus.registerEvent("refresh", new EventSubscriber<OpenClassData>() {
            @Override
            public void onNext(Event<OpenClassData> event) {
                // The dynamic id and the rows are both reset, so a comment posted after a refresh
                // is matched against the reloaded list.
                data = event.getData();
                mAdapter.setDynamicid(data.getDynamicid());
                mAdapter.refreshData(data.getData());
            }
        }, getClass().getName());
        return recyclerView;
    }

    /**
     * Searches one level only and returns -1 when the id is absent or the list is empty. Each item
     * must have a non-null id, because getId().equals is called on it.
     */
    private int indexOf(List<OpenClassData.CommentData> list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
