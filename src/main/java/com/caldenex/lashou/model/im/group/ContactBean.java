/*
 * Holds one contact's ids, name, avatar url and four flags, all filled through setters; the class
 * offers no getters.
 */
package com.caldenex.lashou.model.im.group;

/**
 * Plain copy of a ContactModel that does not depend on Realm (see ContactModel.toContactBean).
 */
public class ContactBean {
    private String userId;
    private String userName;
    private String headUrl;
    private String hxId;
    /**
     * The flag fields keep an is- prefix that their setters drop, so setMaster writes isMaster and
     * setMyFriend writes isMyFriend.
     */
    private boolean isMaster;
    private boolean isMyFriend;
    private boolean isChecked;
    private boolean isGroupMember;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public void setMaster(boolean master) {
        isMaster = master;
    }

    public void setMyFriend(boolean myFriend) {
        isMyFriend = myFriend;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setGroupMember(boolean groupMember) {
        isGroupMember = groupMember;
    }
}
