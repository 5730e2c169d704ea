package com.caldenex.easeWrapper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.Map;

/**
 * The app's access point to the IM client's chat manager; every call goes to
 * EMClient.getInstance().chatManager().
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    public Map<String, EMConversation> getAllConversations() {
        return EMClient.getInstance().chatManager().getAllConversations();
    }

    public EMConversation getConversation(String id) {
        return EMClient.getInstance().chatManager().getConversation(id);
    }
}
