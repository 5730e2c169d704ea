/*
 * Private fields for a result code, message, total, id and name, with a list nesting entries of
 * this same type.
 */
package com.caldenex.lashou.model;

import java.util.List;

public class CheckBookInfo {

    private String code;
    private String msg;
    private String total;
    private List<CheckBookInfo> list;
    private String id;
    private String name;


}
