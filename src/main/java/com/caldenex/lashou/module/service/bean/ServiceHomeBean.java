/*
 * Builds a home-list entry from a chat conversation. It records the conversation id, the time of
 * the latest message from others, and a MessageBean parsed from that message's extension
 * attributes. The no-argument constructor leaves every field unset.
 */
package com.caldenex.lashou.module.service.bean;

import com.google.gson.Gson;
import com.hyphenate.chat.EMConversation;
import com.caldenex.lashou.appcommon.utils.LogUtils;

import java.io.Serializable;

public class ServiceHomeBean implements Serializable {
    private String id;
    private long time;
    private MessageBean bean;
    private EMConversation mConversation;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MessageBean getBean() {
        return bean;
    }

    public void setBean(MessageBean bean) {
        this.bean = bean;
    }

    public EMConversation getConversation() {
        return mConversation;
    }

    public void setConversation(EMConversation mConversation) {
        this.mConversation = mConversation;
    }

    public ServiceHomeBean(EMConversation conversation) {
        Gson gson = new Gson();
        mConversation = conversation;
        id = conversation.conversationId();
        time = conversation.getLatestMessageFromOthers().getMsgTime();
        // The extension map is written out as JSON and parsed back, so Gson maps its keys onto
        // MessageBean fields.
        String txtBody = gson.toJson(conversation.getLatestMessageFromOthers().ext());
        LogUtils.e(">txtBody:" + txtBody);
        bean = gson.fromJson(txtBody, MessageBean.class);
        // A second pass parses the outer bean's msgBody string as another MessageBean and nests
        // it, so msgBody must itself hold JSON for that MessageBean.
        bean.setBean(gson.fromJson(bean.getMsgBody(), MessageBean.class));
    }

    public ServiceHomeBean() {

    }
}
