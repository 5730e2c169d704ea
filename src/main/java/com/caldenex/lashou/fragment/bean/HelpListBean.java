/*
 * A response bean that holds three lists of HelpBean: data, list and sub. It is Serializable so it
 * can travel in a fragment's arguments Bundle, where ToHelpFragment reads data or list from it.
 */
package com.caldenex.lashou.fragment.bean;

import com.caldenex.lashou.model.api.BaseResultBean;

import java.io.Serializable;
import java.util.List;

public class HelpListBean extends BaseResultBean implements Serializable {
    private List<HelpBean> data;
    private List<HelpBean> list;
    /**
     * Public, unlike data and list, so callers can reach it directly as well as through getSub.
     */
    public List<HelpBean> sub;

    public List<HelpBean> getData() {
        return data;
    }

    public void setData(List<HelpBean> data) {
        this.data = data;
    }

    public List<HelpBean> getList() {
        return list;
    }

    public void setList(List<HelpBean> list) {
        this.list = list;
    }

    public List<HelpBean> getSub() {
        return sub;
    }

    public void setSub(List<HelpBean> sub) {
        this.sub = sub;
    }
}
