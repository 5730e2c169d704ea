package com.caldenex.lashou.fragment.bean;

import java.io.Serializable;

/**
 * One doctor in the help, fans and ranking lists. Serializable because the rows put it in an
 * Intent.
 */
public class HelpBean implements Serializable {
    private String userid;
    private String name;
    /**
     * The doctor's IM id.
     */
    private String hname;
    private String helptime;
    private String helpnum;
    /**
     * 2: already following, 3: following each other.
     */
    private int relation;
    private InfoBean info;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getHname() {
        return hname;
    }

    public String getHelptime() {
        return helptime;
    }

    public String getHelpnum() {
        return helpnum;
    }

    public int getRelation() {
        return relation;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {
        private String avatar;
        private String name;
        private String title;
        private String hospital;
        private String subject_b;
        private String subject_s;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getHospital() {
            return hospital;
        }

        public String getSubject_b() {
            return subject_b;
        }

        public String getSubject_s() {
            return subject_s;
        }
    }
}
