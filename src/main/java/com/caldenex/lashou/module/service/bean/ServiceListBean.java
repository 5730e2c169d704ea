/*
 * Response bean carrying two lists of ServiceItemBean, data and sub, each with its own getter and
 * setter; nothing in this class links the two lists.
 */
package com.caldenex.lashou.module.service.bean;

import com.caldenex.lashou.model.api.BaseResultBean;

import java.io.Serializable;
import java.util.List;

public class ServiceListBean extends BaseResultBean implements Serializable {

    private List<ServiceItemBean> data;

    public List<ServiceItemBean> getSub() {
        return sub;
    }

    public void setSub(List<ServiceItemBean> sub) {
        this.sub = sub;
    }

    private List<ServiceItemBean> sub;

    public List<ServiceItemBean> getData() {
        return data;
    }

    public void setData(List<ServiceItemBean> data) {
        this.data = data;
    }

}
