/*
 * Serializable description of an app update: names, download url, version code and name, text, an
 * update flag, type and size.
 */
package com.caldenex.lashou.model;

import java.io.Serializable;

public class UpDataInfo implements Serializable{

    /**
     * String fields print inside single quotes and int fields print bare, for example
     * versioncode=5 beside versionname='1.0'.
     */
    @Override
    public String toString() {
        return "UpDataInfo{" +
                "appname='" + appname + '\'' +
                ", apkname='" + apkname + '\'' +
                ", apkurl='" + apkurl + '\'' +
                ", versioncode=" + versioncode +
                ", versionname='" + versionname + '\'' +
                ", description='" + description + '\'' +
                ", isupdate=" + isupdate +
                ", type='" + type + '\'' +
                ", size=" + size +
                '}';
    }


    public String appname;
    public String apkname;
    public String apkurl;
    public int versioncode;
    public String versionname;
    public String description;
    public int isupdate;
    public String type;
    public int size;

}
