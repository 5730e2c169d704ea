package com.caldenex.lashou.module.service.bean;

import java.io.Serializable;

/**
 * The ext of a service message. msgBody holds a second JSON document of the same shape, which
 * ServiceHomeBean parses into bean. Serializable because ServiceHomeBean holds it.
 */
public class MessageBean implements Serializable {
    private String fromRealName;
    private String fromAvatar;
    /**
     * "open", "seminar", "media" or "app"; empty for a plain chat.
     */
    private String newMsgType;
    private String msgBody;
    private MessageBean bean;
    /**
     * 0: card with title and intro; 1: card with a big image.
     */
    private int type;
    private String title;
    private String intro;
    private String imageUrl;
    private String url;
    private String dynamicid;
    private String zixunid;

    public String getFromRealName() {
        return fromRealName;
    }

    public void setFromRealName(String fromRealName) {
        this.fromRealName = fromRealName;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getNewMsgType() {
        return newMsgType;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public MessageBean getBean() {
        return bean;
    }

    public void setBean(MessageBean bean) {
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getDynamicid() {
        return dynamicid;
    }

    public String getZixunid() {
        return zixunid;
    }
}
