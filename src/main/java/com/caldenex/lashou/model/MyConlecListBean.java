/*
 * A serializable result with code, message, total and a list of ItemList.
 */
package com.caldenex.lashou.model;

import java.io.Serializable;
import java.util.List;

public class MyConlecListBean implements Serializable {

    public String code;
    public String msg;
    public String total;
    public List<ItemList> list;
}
