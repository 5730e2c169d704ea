package com.caldenex.lashou.model.followList;

import com.caldenex.lashou.model.base.BaseBean2;

/**
 * Answer of a follow request; code is a String ("10000" on success).
 */
public class IsFollowData extends BaseBean2 {

}
