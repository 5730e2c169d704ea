package com.caldenex.lashou.module.service.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FollowUtil {
    private static final String FOLLOW_IDS = "follow_ids";

    public static void saveFollowIds(Context activity, String userId,String str) {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName()+"Follow", Context.MODE_PRIVATE);
        sp.edit().putString(userId+FOLLOW_IDS, str).apply();
    }
    public static void addFollow(Context activity,String userId,String str){
        String follow_ids=getFollowIds(activity,userId);
        follow_ids+=(str+",");
        FollowUtil.saveFollowIds(activity, userId, follow_ids);
    }
    public static String getFollowIds(Context activity, String userId) {
        SharedPreferences sp = activity.getSharedPreferences(activity.getPackageName()+"Follow", Context.MODE_PRIVATE);
        return sp.getString(userId+FOLLOW_IDS, "");
    }

    public static boolean isFollow(Context activity, String userId,String dynamicId) {
        return ("," + getFollowIds(activity,userId)).contains("," + dynamicId + ",");
    }
    public static void deleteFollow(Context activity, String userId,String dynamicId) {
        String follow_ids=getFollowIds(activity,userId);
        follow_ids=("," + follow_ids).replace(","+dynamicId+",",",").substring(1);
        saveFollowIds(activity, userId, follow_ids);
    }

}
