/*
 * Read-only holder for a result code, here an int, and a message.
 */
package com.caldenex.lashou.model.birthCard;

public class BirthCard {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }


    public String getMsg() {
        return msg;
    }

}
