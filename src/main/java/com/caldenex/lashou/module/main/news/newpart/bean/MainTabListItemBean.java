package com.caldenex.lashou.module.main.news.newpart.bean;

import java.io.Serializable;

/**
 * One item of a media account's list. Serializable because MediaNewsListData holds a list of it.
 */
public class MainTabListItemBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
