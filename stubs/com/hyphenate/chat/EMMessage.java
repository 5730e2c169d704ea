// Stand-in for the Hyphenate IM SDK's com.hyphenate.chat.EMMessage (not served by any registry):
// one received message, kept in memory. Build one with createReceiveMessage() and the setters,
// then hand it to EMClient.getInstance().chatManager().importMessages(...).
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private long msgTime;
    private final Map<String, Object> ext = new HashMap<String, Object>();
    boolean unread = true;

    /** A message received from someone else; it starts unread. */
    public static EMMessage createReceiveMessage() {
        return new EMMessage();
    }

    private EMMessage() {
    }

    public String getFrom() {
        return from;
    }

    /** The sender's IM id; for a one-to-one chat it is also the conversation id. */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    /** The receiver's IM id; for a group or chat room message it is the conversation id. */
    public void setTo(String to) {
        this.to = to;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    /** Send time in epoch milliseconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /** Adds an extension attribute; ext() returns them all. */
    public void setAttribute(String attribute, String value) {
        ext.put(attribute, value);
    }

    public Map<String, Object> ext() {
        return ext;
    }
}
