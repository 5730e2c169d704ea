/*
 * Chat screen opened through start, which packs the partner id, name, avatar url and group flag
 * into the intent; initView reads username for the title.
 */
package com.caldenex.lashou.module.message.msgchat;

import android.app.Activity;
import android.content.Intent;

import com.caldenex.lashou.appcommon.base.YMBaseActivity;

/**
 * 聊天页（userId、username、toHeadImge、isGroup）
 */
public class ChatMainActivity extends YMBaseActivity {

    /**
     * Readers of this intent must use these exact keys, including the spelling toHeadImge; the
     * activity argument is the one that launches the screen.
     */
    public static void start(Activity activity, String userId, String username, String toHeadImge, boolean isGroup) {
        Intent intent = new Intent(activity, ChatMainActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("username", username);
        intent.putExtra("toHeadImge", toHeadImge);
        intent.putExtra("isGroup", isGroup);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void initView() {
        titleBarBuilder.setTitleText(getIntent().getStringExtra("username"));
    }

    @Override
    protected void initData() {
    }
}
