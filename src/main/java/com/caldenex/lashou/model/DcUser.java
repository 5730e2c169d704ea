/*
 * Public fields describing one user: names, photo, hospital, job, subject, synopsis and a type
 * string.
 */
package com.caldenex.lashou.model;

public class DcUser {

    public String realname;
    public String synopsis;
    public String id;
    /**
     * 若是医生，绑定状态，0：未绑定；1：绑定
     */
    public String usertype;
    public String hospital;
    public String nickname;
    public String photo;
    public String job;
    public String subject;


}
