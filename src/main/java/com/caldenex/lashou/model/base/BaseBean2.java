/*
 * Read-only holder for a string result code and message.
 */
package com.caldenex.lashou.model.base;

public class BaseBean2 {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
