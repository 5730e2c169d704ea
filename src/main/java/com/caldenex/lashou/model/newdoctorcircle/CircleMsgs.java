/*
 * Adds a single public Messages payload to the inherited result fields.
 */
package com.caldenex.lashou.model.newdoctorcircle;

import com.caldenex.lashou.model.api.BaseResultBean;
import com.caldenex.lashou.model.doctor.Messages;

public class CircleMsgs extends BaseResultBean {
	public Messages message;
}
