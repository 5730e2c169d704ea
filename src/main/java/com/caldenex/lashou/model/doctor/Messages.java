package com.caldenex.lashou.model.doctor;

import java.io.Serializable;

/**
 * Serializable because DoctorCirclrNotNameBean holds it.
 */
public class Messages implements Serializable {

}
