package com.caldenex.lashou.model;

import com.caldenex.lashou.model.api.BaseResultBean;

/**
 * Comment count of a dynamic; data is the count.
 */
public class CommnetCountModel extends BaseResultBean {

    private int data;

    public int getData() {
        return data;
    }
}
