/*
 * Profile screen that takes its title from the info name of the data extra, read as either a
 * HelpBean or an open-class user.
 */
package com.caldenex.lashou.module.message.friend;

import java.io.Serializable;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;
import com.caldenex.lashou.fragment.bean.HelpBean;
import com.caldenex.lashou.module.service.bean.OpenClassData;

/**
 * 个人主页（data：HelpBean 或公开课讲师）
 */
public class PersonalFriendActivity extends YMBaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof HelpBean) {
            // Any extra that is not a HelpBean, null included, goes to the else branch and is cast
            // to OpenClassData.UserData.
            titleBarBuilder.setTitleText(((HelpBean) data).getInfo().getName());
        } else {
            titleBarBuilder.setTitleText(((OpenClassData.UserData) data).getInfo().getName());
        }
    }

    @Override
    protected void initData() {
    }
}
