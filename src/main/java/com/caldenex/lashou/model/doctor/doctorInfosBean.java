/*
 * Response carrying one doctor profile in data, with profile text, a follow state, dynamic count
 * and a list of FocusedUser entries.
 */
package com.caldenex.lashou.model.doctor;

import java.util.List;

public class doctorInfosBean {
    public String code;
    public String msg;

    public InfoData data;



    /**
     * Non-static and not Serializable, so each InfoData keeps a reference to its enclosing bean.
     */
    public class InfoData {
        public String hospital;
        public String job;
        public String nickname;
        public String photo;
        public String subject;
        public String userid;
        //关注状态，0：未关注；1：关注
        public String relation;
        public String dynamiccount;
        public String sex;
        public String synopsis;
        public List<FocusedUser> watchedlist;
    }
}
