// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMClient (not served by any registry):
// the process-wide client; only its chat manager is used.
package com.hyphenate.chat;

public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
