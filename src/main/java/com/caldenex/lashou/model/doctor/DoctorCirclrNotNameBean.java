/*
 * Serializable response with an int code, message, Messages object, list of NotRealNameItem and an
 * is_doctor string.
 */
package com.caldenex.lashou.model.doctor;

import java.io.Serializable;
import java.util.List;

public class DoctorCirclrNotNameBean implements Serializable {
    public int code;
    public String msg;
    public Messages message;
    public List<NotRealNameItem> list;
    public String is_doctor;
}
