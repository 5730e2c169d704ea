/*
 * Holds one contact as a Realm record keyed by userId, filled by Gson from the userid, realname
 * and photo JSON keys. Persisted fields are read and written only through the realmGet$/realmSet$
 * accessors, so a Realm-managed proxy can route them to the database. The two @Ignore flags live
 * only in memory. toContactBean copies both kinds into a plain ContactBean.
 */
package com.caldenex.lashou.model.im.group;

import com.google.gson.annotations.SerializedName;

import io.realm.ContactModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * 邻医通好友model
 */
public class ContactModel extends RealmObject implements ContactModelRealmProxyInterface {

    /**
     * This is the primary key, so two contacts with the same userId cannot exist as separate rows
     * in Realm.
     */
    @SerializedName("userid")
    @PrimaryKey
    private String userId;

    @SerializedName("realname")
    private String userName;

    @SerializedName("photo")
    private String headUrl;

    //非必需字段,额外属性
    private boolean isMaster;//是否我自己

    private String hxId;

    @Ignore
    private boolean isChecked; //是否选中

    /**
     * Unlike the flags around it, this one is persisted.
     */
    private boolean isMyFriend; //是否自己的好友

    @Ignore
    private boolean isGroupMember; //是否群成员

    /**
     * Goes through realmGet$ rather than the field, so that a managed proxy's override supplies
     * the stored value.
     */
    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getHeadUrl() {
        return realmGet$headUrl();
    }

    public void setHeadUrl(String headUrl) {
        realmSet$headUrl(headUrl);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public boolean isMaster() {
        return realmGet$isMaster();
    }

    public void setMaster(boolean master) {
        realmSet$isMaster(master);
    }

    /**
     * Reads the field directly because ignored fields have no realm accessor.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getHxId() {
        return realmGet$hxId();
    }

    public void setHxId(String hxId) {
        realmSet$hxId(hxId);
    }

    public boolean isMyFriend() {
        return realmGet$isMyFriend();
    }

    public void setMyFriend(boolean myFriend) {
        realmSet$isMyFriend(myFriend);
    }

    public boolean isGroupMember() {
        return isGroupMember;
    }

    public void setGroupMember(boolean groupMember) {
        isGroupMember = groupMember;
    }

    /**
     * Builds a detached copy: persisted values come through the realm accessors, and the two
     * in-memory flags are copied as they stand now.
     */
    public ContactBean toContactBean() {
        ContactBean contactBean = new ContactBean();
        contactBean.setUserId(realmGet$userId());
        contactBean.setUserName(realmGet$userName());
        contactBean.setHeadUrl(realmGet$headUrl());
        contactBean.setHxId(realmGet$hxId());
        contactBean.setMaster(realmGet$isMaster());
        contactBean.setMyFriend(realmGet$isMyFriend());
        contactBean.setChecked(isChecked);
        contactBean.setGroupMember(isGroupMember);
        return contactBean;
    }

    /**
     * These plain field accessors satisfy ContactModelRealmProxyInterface; on an unmanaged object
     * they are what the public getters and setters end up using.
     */
    @Override
    public String realmGet$headUrl() {
        return headUrl;
    }

    @Override
    public String realmGet$hxId() {
        return hxId;
    }

    @Override
    public boolean realmGet$isMaster() {
        return isMaster;
    }

    @Override
    public boolean realmGet$isMyFriend() {
        return isMyFriend;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$headUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public void realmSet$hxId(String hxId) {
        this.hxId = hxId;
    }

    @Override
    public void realmSet$isMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    @Override
    public void realmSet$isMyFriend(boolean isMyFriend) {
        this.isMyFriend = isMyFriend;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }
}
