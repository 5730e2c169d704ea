/*
 * Response bean holding two HomeItemData entries, account and top, plus a user id; this class has
 * no accessors for them.
 */
package com.caldenex.lashou.module.service.bean;

import com.caldenex.lashou.model.api.BaseResultBean;

public class HomePageData extends BaseResultBean {

    private HomeItemData account;
    private HomeItemData top;

    private String userid;

}
