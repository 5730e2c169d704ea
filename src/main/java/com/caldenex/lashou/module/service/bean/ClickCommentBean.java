/*
 * Carries what a tapped comment supplies for a reply: the target user, comment and parent ids, the
 * name to show, and for a reply row its position, RecyclerView and CommentItemAdapter.
 */
package com.caldenex.lashou.module.service.bean;

import android.support.v7.widget.RecyclerView;

import com.caldenex.lashou.module.service.adapter.CommentItemAdapter;

/**
 * The comment a tap wants to answer, posted with the "commentclick" event. For a reply row
 * (item true) it also carries that row's list and adapter.
 */
public class ClickCommentBean {
    private String touserid;
    private String commentid;
    private String parentid;
    private String name;
    private int postion;
    /**
     * Holds references to live UI objects of the tapped row's screen.
     */
    private RecyclerView recyclerView;
    private CommentItemAdapter adapter;
    private boolean item;

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setAdapter(CommentItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setItem(boolean item) {
        this.item = item;
    }
}
