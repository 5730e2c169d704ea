package com.caldenex.lashou.model.api;

/**
 * Result fields that every answer of the backend carries.
 */
public class BaseResultBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
