/*
 * Builds a "launch" event from values kept in SharedPreferences and hands it to
 * SendDataManager.handleData. It reads the stored duration, previous start time and first-start
 * flag, then stamps the current time as the new start. When MobileAgent.recordActivities is set,
 * it also adds the recorded activity trail as nested JSON arrays.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class LaunchReporter 
{
	
	protected static  void reportLaunch(Context context,SharedPreferences spf){
		Long duration = spf.getLong("duration", -1);
		// A missing duration (-1) or any non-positive value is sent as "0".
		if (duration <= 0){
			duration = 0l;
		}
		String datetime = spf.getString("firstdate", System.currentTimeMillis()+"");
		boolean isfirstStartApp = spf.getBoolean("firstStartApp", true);
		SharedPreferences.Editor edit = spf.edit();
		
		String userId = spf.getString("userId", "");
		edit.putString("userId", userId);
		String userType = spf.getString("userType", "");
		edit.putString("userType", userType);
		// firstdate is reset to now before sending, so the next launch reports this time. commit
		// writes all three edits together.
		edit.putString("firstdate", System.currentTimeMillis()+"").commit();
		// 启动事件数据
		JSONObject jSONObject = new JSONObject();
		try {
			jSONObject.put("sdkData_type", "launch");
			jSONObject.put("firstStartApp", isfirstStartApp);
			jSONObject.put("userId", userId);
			jSONObject.put("userType", userType);
			jSONObject.put("datetime", datetime);
			jSONObject.put("duration", String.valueOf(duration));
			if (MobileAgent.recordActivities) {
				//发送用户行为轨迹
				String	recorded = spf.getString("activities", "");
				if (!"".equals(recorded)){
					// Each ';'-separated entry must itself be JSON array text. One bad entry sends
					// control to the catch, and no report is sent.
					String[] activities = recorded.split(";");
					Log.i("DPM", "最后发送的activities长度    " + activities.length);
					JSONArray array = new JSONArray();
					for (int i = 0; i < activities.length; i++) {
						String activity = activities[i];
						JSONArray jsonArray = new JSONArray(activity);
						array.put(jsonArray);
					}
					jSONObject.put("activities",array);
				}
			}
		} catch (Exception ex) {
			return;
		}
		// On a first start, the duration key is dropped before sending.
		if (isfirstStartApp){
			jSONObject.remove("duration");
			SendDataManager.handleData(context,jSONObject);
		}else {
			SendDataManager.handleData(context, jSONObject);
		}
		return;
	}

}
