package com.caldenex.lashou.model.newdoctorcircle;

import com.caldenex.lashou.model.api.BaseStringResultBean;

/**
 * 点赞返回结果
 */
public class PraiseResultBean extends BaseStringResultBean {
}
