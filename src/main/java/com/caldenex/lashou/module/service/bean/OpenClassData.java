/*
 * Models an open class and its comments as nested Serializable types: the class holds its content,
 * doctor, progress and comment list, and each comment holds its author, addressee, replies,
 * parent, liked comment and owning dynamic. CommentData nests itself through list, row and
 * comment, so one comment can carry a whole reply tree. Setters cover only the values the client
 * changes after loading: comment count, collection flag, dynamic id, progress state and done, and
 * a comment's like count and flag. Every nested type implements Serializable, which Java
 * serialization needs for the whole object graph to pass through a Bundle.
 */
package com.caldenex.lashou.module.service.bean;

import com.caldenex.lashou.model.api.BaseResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Used two ways: as one open class (the data of dynamic_row) and as the answer of the comment and
 * like lists {code, msg, data}. In both, data holds the comments. Serializable because the class
 * pages get it through their arguments.
 */
public class OpenClassData extends BaseResultBean implements Serializable {
    /**
     * Separate from data; editing the comment list does not change it, so callers keep it in step
     * with setCommentNum.
     */
    private int commentNum;
    /**
     * 0: not collected; 1: collected.
     */
    private int is_collection;
    private String img;
    private String userid;
    private String dynamicid;
    private ContentData content;
    private UserData doctor;
    private ClassesData classes;
    /**
     * Comments in both uses; stays null when nothing sets it, so callers check before iterating.
     */
    private List<CommentData> data;

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getImg() {
        return img;
    }

    public String getUserid() {
        return userid;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public void setDynamicid(String dynamicid) {
        this.dynamicid = dynamicid;
    }

    public ContentData getContent() {
        return content;
    }

    public UserData getDoctor() {
        return doctor;
    }

    public ClassesData getClasses() {
        return classes;
    }

    public List<CommentData> getData() {
        return data;
    }

    public static class ContentData implements Serializable {
        private String title;
        private String ftitle;
        private String video;
        private String intro;

        public String getTitle() {
            return title;
        }

        public String getFtitle() {
            return ftitle;
        }

        public String getVideo() {
            return video;
        }

        public String getIntro() {
            return intro;
        }
    }

    /**
     * The class's progress: state -1 means signed in.
     */
    public static class ClassesData implements Serializable {
        /**
         * state and done can be changed in place through their setters, while total keeps its
         * loaded value.
         */
        private int state;
        private int total;
        private int done;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTotal() {
            return total;
        }

        public int getDone() {
            return done;
        }

        public void setDone(int done) {
            this.done = done;
        }
    }

    /**
     * The doctor of the class, and the user and touser of a comment.
     */
    public static class UserData implements Serializable {
        private String userid;
        private String name;
        /**
         * PersonalFriendActivity takes its page title from info.name, not from the top-level name.
         */
        private InfoData info;

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public InfoData getInfo() {
            return info;
        }
    }

    /**
     * Profile fields shown for a user, all strings without setters, so they keep their loaded
     * values.
     */
    public static class InfoData implements Serializable {
        private String avatar;
        private String name;
        private String hospital;
        private String subject_b;
        private String title;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getHospital() {
            return hospital;
        }

        public String getSubject_b() {
            return subject_b;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The dynamic (class or discussion) a comment belongs to; source "4" is a discussion.
     */
    public static class DynamicData implements Serializable {
        private String id;
        private String title;
        private String img;
        /**
         * Compared as a string such as "4", unlike StudyBean.type, which is an int.
         */
        private String source;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getSource() {
            return source;
        }
    }

    /**
     * One comment. list holds its replies; row is the comment it answers; in the like list,
     * comment is the liked comment.
     */
    public static class CommentData implements Serializable {
        private String id;
        private String parentid;
        private String content;
        /**
         * In seconds.
         */
        private long createtime;
        /**
         * Has a setter like is_praise, so both can change in place when a like is toggled; a count
         * of 5 with flag 0 would become 6 with flag 1.
         */
        private int praisecount;
        /**
         * 0: not liked by me; 1: liked.
         */
        private int is_praise;
        private String msg;
        private UserData user;
        private UserData touser;
        /**
         * Replies are full CommentData objects, so each reply can carry its own user, touser and
         * replies; the field stays null when not set.
         */
        private List<CommentData> list;
        private CommentData row;
        private CommentData comment;
        private DynamicData dynamic;

        public String getId() {
            return id;
        }

        public String getParentid() {
            return parentid;
        }

        public String getContent() {
            return content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(int praisecount) {
            this.praisecount = praisecount;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getMsg() {
            return msg;
        }

        public UserData getUser() {
            return user;
        }

        public UserData getTouser() {
            return touser;
        }

        public List<CommentData> getList() {
            return list;
        }

        public CommentData getRow() {
            return row;
        }

        public CommentData getComment() {
            return comment;
        }

        public DynamicData getDynamic() {
            return dynamic;
        }
    }
}
