/*
 * One serializable feed post with author details, text content, two image string lists, counters,
 * a like flag and a video url for video posts.
 */
package com.caldenex.lashou.model.doctor;

import java.io.Serializable;
import java.util.List;

public class NotRealNameItem implements Serializable {
    //1.图文 2.视频
    public String type;
    public String id;
    public String userid;
    public String userphoto;
    public String nickname;
    public String hospital;
    public String subject;
    public String level;
    public String content;
    //中文时间格式
    public String createtime;
    public List<String> imgs;
    public List<String> minimgs;
    /**
     * Both counts are strings, so they must be parsed before any arithmetic.
     */
    public String commentNum;
    public String praiseNum;
    public String is_praise;//为0的时候未赞过，为1的时候已经赞过了
    //视频url
    public String url;

}
