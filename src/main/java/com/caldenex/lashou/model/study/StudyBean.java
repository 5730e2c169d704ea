package com.caldenex.lashou.model.study;

import com.caldenex.lashou.model.api.BaseResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * Used both as the list answer {code, msg, num, data} and as one course of data. Serializable
 * because CourseListFragment gets it through its arguments.
 */
public class StudyBean extends BaseResultBean implements Serializable {
    private NumBean num;
    private List<StudyBean> data;

    private String dynamicid;
    /**
     * 4 is a discussion; any other type is an open class.
     */
    private int type;
    /**
     * 0: not started yet; 1: signed in.
     */
    private int state;
    private String datetime;
    private String name;
    private String intro;
    /**
     * Whether the row is expanded; kept only on the client.
     */
    private boolean open;
    private UserBean user;

    public NumBean getNum() {
        return num;
    }

    public List<StudyBean> getData() {
        return data;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public UserBean getUser() {
        return user;
    }

    public static class NumBean implements Serializable {
        private int done;
        private int total;

        public int getDone() {
            return done;
        }

        public int getTotal() {
            return total;
        }
    }

    public static class UserBean implements Serializable {
        private String hospital;
        private String name;
        private String title;

        public String getHospital() {
            return hospital;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }
    }
}
