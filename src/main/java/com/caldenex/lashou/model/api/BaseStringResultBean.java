package com.caldenex.lashou.model.api;

/**
 * Result fields of the answers whose code arrives as a string.
 */
public class BaseStringResultBean {

    private String code;
    private String msg;

}
