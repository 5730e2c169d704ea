/*
 * Posts one profile change (key and value for the current user id) with FinalHttp and reports
 * through a UIHandler. Success and failure each send one message with the caller's what and a
 * HashMap holding code and msg, so the handler can branch on code alone.
 */
package com.caldenex.lashou.module.my.userinfo.service;

import com.caldenex.lashou.appcommon.UIHandler;
import com.caldenex.lashou.appcommon.YMUserService;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Saves one field of the signed-in user's profile. The answer's code and msg reach the handler
 * as a HashMap&lt;String, String&gt; in a message with the given what.
 */
public class UpdatePersonInfo {

    public static void update(String key, String value, final int what, final UIHandler handler) {
        AjaxParams params = new AjaxParams();
        params.put("userid", YMUserService.getCurUserId());
        params.put("key", key);
        params.put("value", value);
        // The request is asynchronous: update returns at once, and the message comes later from
        // one of the callbacks.
        new FinalHttp().post("http://api.app.example/1.5/index.interface.php?a=user&m=editinfo", params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        super.onSuccess(t);
                        HashMap<String, String> map = new HashMap<String, String>();
                        try {
                            JSONObject json = new JSONObject(t);
                            // optString turns a missing code or msg into an empty string instead
                            // of throwing.
                            map.put("code", json.optString("code"));
                            map.put("msg", json.optString("msg"));
                        } catch (JSONException e) {
                            // Code -1 with a parse-failure message marks a body that is not a JSON
                            // object, such as an HTML error page.
                            map.put("code", "-1");
                            map.put("msg", "数据解析失败");
                        }
                        // obtainMessage puts the map in Message.obj, where the handler reads it
                        // back.
                        handler.sendMessage(handler.obtainMessage(what, map));
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        super.onFailure(t, errorNo, strMsg);
                        HashMap<String, String> map = new HashMap<String, String>();
                        // Network failures also use code -1, so only msg tells them apart from
                        // parse failures.
                        map.put("code", "-1");
                        map.put("msg", "网络超时");
                        handler.sendMessage(handler.obtainMessage(what, map));
                    }
                });
    }
}
