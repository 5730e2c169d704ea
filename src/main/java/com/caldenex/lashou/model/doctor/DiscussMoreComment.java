/*
 * Response with code, message, a Messages and a User object, and a list of DiscussCommentList
 * entries.
 */
package com.caldenex.lashou.model.doctor;

import com.caldenex.lashou.model.discussDetail.DiscussCommentList;

import java.util.List;

public class DiscussMoreComment {
    public String code;
    public String msg;
    public Messages message;
    public User user;
    public List<DiscussCommentList> list;

}
