/*
 * A response bean that carries a single HelpBean in data, on top of BaseResultBean.
 */
package com.caldenex.lashou.fragment.bean;

import com.caldenex.lashou.model.api.BaseResultBean;

public class HelpDataBean extends BaseResultBean {
    private HelpBean data;

    public HelpBean getData() {
        return data;
    }

    public void setData(HelpBean data) {
        this.data = data;
    }
}
