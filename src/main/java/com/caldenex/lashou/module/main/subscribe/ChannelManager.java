/*
 * Keeps two staged channel lists in one lazily created instance and moves them to the private
 * preferences file "channel" under two keys. Only saveDataToSp writes; the getters always read the
 * file, so staged changes stay invisible to them until that call.
 */
package com.caldenex.lashou.module.main.subscribe;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldenex.lashou.YMApplication;
import com.caldenex.lashou.model.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the subscribed and unsubscribed channels in SharedPreferences as Gson JSON. The save
 * methods stage the lists; saveDataToSp writes them. The getters read what was last written and
 * return new lists, which the caller may change freely.
 */
public class ChannelManager {

    private static final String SP_NAME = "channel";
    private static final String KEY_USER = "user_channel";
    private static final String KEY_OTHER = "other_channel";

    /**
     * Created on the first getManager call and then kept in this static field for the life of the
     * process.
     */
    private static ChannelManager manager;

    private List<ChannelItem> userChannel = new ArrayList<ChannelItem>();
    private List<ChannelItem> otherChannel = new ArrayList<ChannelItem>();

    private ChannelManager() {
    }

    public static ChannelManager getManager() {
        if (manager == null) {
            manager = new ChannelManager();
        }
        return manager;
    }

    /**
     * Clears only the staged lists; the stored JSON stays until saveDataToSp, which would then
     * write an empty array under both keys.
     */
    public void deleteAllChannel() {
        userChannel.clear();
        otherChannel.clear();
    }

    public void saveUserChannel(List<ChannelItem> list) {
        // Copies the caller's list, so later edits to it do not reach the staged data; a null list
        // makes the ArrayList constructor throw NullPointerException.
        userChannel = new ArrayList<ChannelItem>(list);
    }

    public void saveOtherChannel(List<ChannelItem> list) {
        otherChannel = new ArrayList<ChannelItem>(list);
    }

    public void saveDataToSp() {
        Gson gson = new Gson();
        // Both keys go in one edit, and commit writes them synchronously before this method
        // returns.
        getSp().edit()
                .putString(KEY_USER, gson.toJson(userChannel))
                .putString(KEY_OTHER, gson.toJson(otherChannel))
                .commit();
    }

    public List<ChannelItem> getUserChannel() {
        return read(KEY_USER);
    }

    public List<ChannelItem> getOtherChannel() {
        return read(KEY_OTHER);
    }

    private List<ChannelItem> read(String key) {
        // A key that was never written gives null here, which becomes a new empty list instead of
        // reaching Gson.
        String json = getSp().getString(key, null);
        if (json == null) {
            return new ArrayList<ChannelItem>();
        }
        return new Gson().fromJson(json, new TypeToken<List<ChannelItem>>() {
        }.getType());
    }

    private SharedPreferences getSp() {
        return YMApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
