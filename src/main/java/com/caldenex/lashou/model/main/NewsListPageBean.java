/*
 * Carries a page of news items as a list beside the inherited result fields; the list is stored
 * and returned as given, without copying.
 */
package com.caldenex.lashou.model.main;

import com.caldenex.lashou.model.api.BaseResultBean;

import java.util.List;

public class NewsListPageBean extends BaseResultBean {

    private List<CommonNewsItemBean> list;

    /**
     * @return The list
     */
    public List<CommonNewsItemBean> getList() {
        return list;
    }

    /**
     * @param list The list
     */
    public void setList(List<CommonNewsItemBean> list) {
        this.list = list;
    }
}
