/*
 * Keeps, per user, a comma-terminated list of followed ids in a private SharedPreferences file
 * named after the package plus "Follow", under the key userId + "follow_ids". Adding, checking and
 * deleting each read the whole string, edit it as text and write it back.
 */
package com.caldenex.lashou.module.service.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FollowUtil {
    private static final String FOLLOW_IDS = "follow_ids";

    public static void saveFollowIds(Context context, String userId,String followIds) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName()+"Follow", Context.MODE_PRIVATE);
        sp.edit().putString(userId+FOLLOW_IDS, followIds).apply();
    }
    public static void addFollow(Context context,String userId,String followId){
        String follow_ids=getFollowIds(context,userId);
        // Appends without checking, so the stored form looks like "a,b," and an id already present
        // is added again.
        follow_ids+=(followId+",");
        FollowUtil.saveFollowIds(context, userId, follow_ids);
    }
    public static String getFollowIds(Context context, String userId) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName()+"Follow", Context.MODE_PRIVATE);
        return sp.getString(userId+FOLLOW_IDS, "");
    }

    public static boolean isFollow(Context context, String userId,String followId) {
        // The leading comma lets the first id match too: ",a,b," contains ",a,".
        return ("," + getFollowIds(context,userId)).contains("," + followId + ",");
    }
    public static void deleteFollow(Context context, String userId,String followId) {
        String follow_ids=getFollowIds(context,userId);
        // Example: removing a from "a,b," gives ",a,b," then ",b," then "b,"; an empty list stays
        // empty.
        follow_ids=("," + follow_ids).replace(","+followId+",",",").substring(1);
        saveFollowIds(context, userId, follow_ids);
    }

}
