// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMChatManager (not served by any
// registry): holds the conversations in memory. Messages arrive only through importMessages, which
// takes the place of the IM server.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {

    /** Conversation id -> conversation. Callers may synchronize on this map while iterating it. */
    private final Map<String, EMConversation> conversations =
            Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());

    EMChatManager() {
    }

    /** The live map of all conversations, keyed by conversation id. */
    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /**
     * The conversation with this id; an empty one-to-one conversation is created and kept when
     * there is none yet.
     */
    public EMConversation getConversation(String id) {
        return getOrCreate(id, EMConversation.EMConversationType.Chat);
    }

    /**
     * Stores the messages, each in its conversation (the sender's id for a one-to-one chat, the
     * receiver's id for a group or chat room), creating conversations as needed. Imported
     * messages are unread.
     */
    public void importMessages(List<EMMessage> msgs) {
        for (EMMessage message : msgs) {
            EMConversation conversation;
            switch (message.getChatType()) {
                case GroupChat:
                    conversation = getOrCreate(message.getTo(), EMConversation.EMConversationType.GroupChat);
                    break;
                case ChatRoom:
                    conversation = getOrCreate(message.getTo(), EMConversation.EMConversationType.ChatRoom);
                    break;
                default:
                    conversation = getOrCreate(message.getFrom(), EMConversation.EMConversationType.Chat);
                    break;
            }
            conversation.insertMessage(message);
        }
    }

    private EMConversation getOrCreate(String id, EMConversation.EMConversationType type) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(id, type);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }
}
