/*
 * Serializable holder for a list of MainTabListItemBean; MediaNewsAdapter gives one per page to
 * MediaNewsListFragment.
 */
package com.caldenex.lashou.module.message.adapter;

import com.caldenex.lashou.module.main.news.newpart.bean.MainTabListItemBean;

import java.io.Serializable;
import java.util.List;

public class MediaNewsListData implements Serializable {

    private List<MainTabListItemBean> list;

    public List<MainTabListItemBean> getList() {
        return list;
    }

    public void setList(List<MainTabListItemBean> list) {
        this.list = list;
    }

}
