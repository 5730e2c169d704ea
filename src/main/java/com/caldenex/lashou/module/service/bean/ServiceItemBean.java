package com.caldenex.lashou.module.service.bean;

import java.io.Serializable;

/**
 * One service account of the service list. Serializable because ServiceListBean holds it.
 */
public class ServiceItemBean implements Serializable {
    private String name;
    private String img;
    private String userid;
    /**
     * The account's IM id; "mid" ids are media accounts.
     */
    private String hname;
    /**
     * The label of the section the item is listed in.
     */
    private String type;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUserid() {
        return userid;
    }

    public String getHname() {
        return hname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
