/*
 * Response wrapper that adds a single OpenClassData payload, read and written through getData and
 * setData, to the base result fields.
 */
package com.caldenex.lashou.module.service.bean;

import com.caldenex.lashou.model.api.BaseResultBean;

public class OpenClassReturnData extends BaseResultBean {

    private OpenClassData data;


    public OpenClassData getData() {
        return data;
    }

    public void setData(OpenClassData data) {
        this.data = data;
    }
}
