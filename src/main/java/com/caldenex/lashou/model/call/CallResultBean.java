/*
 * Adds nothing to BaseResultBean; it only names a distinct result type.
 */
package com.caldenex.lashou.model.call;

import com.caldenex.lashou.model.api.BaseResultBean;

public class CallResultBean extends BaseResultBean {

}
