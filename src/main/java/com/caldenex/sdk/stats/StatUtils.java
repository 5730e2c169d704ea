/*
 * Two helpers: one builds an "ekv" event record from a parameter map, the other returns a
 * lowercase hex MD5 digest of a string.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计工具类
 */
final class StatUtils {

    /**
     * One digest is created when the class loads and is shared by every md5 call; it stays null if
     * the algorithm cannot be obtained.
     */
    private static MessageDigest md5Digest = null;


    // 初始化MD5摘要
    static
    {
        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * 组装成json形式的字符串
     */
    static JSONObject buildEventJson(Map params, String eventId, SharedPreferences prefs, Context context){
        // The record carries an eventid, the current time in milliseconds as a string, a pageName,
        // and the "ekv" tag that handleData and cacheData use to place it in the "ekv" array.
        JSONObject event = new JSONObject();
        String time = String.valueOf(System.currentTimeMillis());
        try{
            event.put("eventid", eventId);
            event.put("datetime", time);
            event.put("sdkData_type", "ekv");
            String startPage = prefs.getString("startPage", "");
            // An empty or missing startPage preference falls back to the context's class name.
            if (TextUtils.isEmpty(startPage)) {
                startPage = context.getClass().getName();
            } else {
                startPage = prefs.getString("startPage", "");
            }
            event.put("pageName", startPage);
            Iterator iterator = params.entrySet().iterator();
            int count = 0;
            // At most ten entries are copied, in the map iterator's order, with each key and value
            // turned into a string; further entries are dropped.
            while(iterator.hasNext()  && count < 10) {
                Map.Entry entry = (Map.Entry)iterator.next();
                event.put(entry.getKey().toString(), entry.getValue().toString());
                count = count + 1;
            }
        } catch (JSONException e) {
                // On a JSON error the caller receives null instead of a partial record.
                event = null;
        }
        return event;
    }


    /**
     * 对字符串进行MD5处理
     */
    static String md5(String str){
        // Uses the platform default charset for the bytes, then writes each digest byte as two hex
        // digits, giving 32 characters.
        byte[] b = md5Digest.digest(str.getBytes());
        StringBuilder builder = new StringBuilder(40);
        int i;
        for (byte be : b) {
            i = be & 0xFF;
            // A zero high nibble needs a leading "0": byte 0x0A gives i = 10, 10 >> 4 is 0, so
            // "0a" is written; 0xAB gives "ab" directly.
            if (i >> 4 == 0) {
                builder.append("0").append(Integer.toHexString(i));
            }
            else {
                builder.append(Integer.toHexString(i));
            }
        }
        return builder.toString();
    }
}
