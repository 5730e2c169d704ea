/*
 * Holds update data nested under one field named android, read and replaced only through its
 * getter and setter.
 */
package com.caldenex.lashou.model.update;

import com.caldenex.lashou.model.videoNews.VersionUpdateAndroidData;

/**
 * 微问诊版本更新
 */

public class VersionUpdateData {

    private VersionUpdateAndroidData android;

    public VersionUpdateAndroidData getAndroid() {
        return android;
    }

    public void setAndroid(VersionUpdateAndroidData android) {
        this.android = android;
    }

}
