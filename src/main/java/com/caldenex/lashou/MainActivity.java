package com.caldenex.lashou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.caldenex.easeWrapper.EMChatManager;
import com.caldenex.lashou.appcommon.utils.StatisticalTools;
import com.caldenex.lashou.module.service.ServiceFragment;
import com.hyphenate.chat.EMConversation;

/**
 * The launcher: hosts the service home, keeps the count of unread IM messages it is told of and
 * reports its resume and pause to the statistics SDK.
 */
public class MainActivity extends AppCompatActivity implements ServiceFragment.unreadCallBack {

    int unreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new ServiceFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticalTools.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticalTools.onPause(this);
    }

    @Override
    public void updateUnRead() {
        unreadCount = 0;
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            unreadCount += conversation.getUnreadMsgCount();
        }
    }
}
