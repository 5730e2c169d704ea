/*
 * Builds statistics records into a cached session object and uploads them. handleData takes a
 * record tagged with "sdkData_type" and appends it to a per-type JSON array inside the cached
 * session object. For "launch" and "errorlog" records it wraps that session with app and device
 * info into a payload, writes the payload out, and queues a type 16 StatTask on MobileAgent's
 * background executor. Other types are written back to the cache to travel later. cacheData does
 * the same appending without building a payload, and sendHistory posts stored records one by one.
 * All three share the static fields below, and only handleData is synchronized.
 */
package com.caldenex.sdk.stats;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SendDataManager
{
  /**
   * Record type read from the "sdkData_type" tag by handleData and cacheData; the value is shared
   * by every caller of this class.
   */
  private static String dataType;
  private static JSONObject appInfo;
  private static JSONObject deviceInfo;
  private static JSONObject sessionInfo;
  /**
   * Record sendHistory is currently uploading, reloaded from the store on each pass of its loop.
   */
  private static JSONObject pendingData;
  private static JSONObject payload;
  private static SharedPreferences prefs;
  /**
   * Captured once when the class initializes, so a later reassignment of MobileAgent.collectUrl is
   * not seen here.
   */
  private static String serverUrl = MobileAgent.collectUrl;

  /**
   * 把json数据发送到服务端
   */
  protected static String post(JSONObject data, String url){
    // Returns the first line of the response body, or null when the body cannot be written or the
    // reply cannot be read; callers compare it to literal status words such as "SUCCESS" or
    // "ERROR".
    HttpURLConnection connection;
    OutputStreamWriter output = null;
    String contents = null;
    try {
      connection = (HttpURLConnection)new URL(url).openConnection();
      connection.setDoOutput(true);
      connection.setDoInput(true);

      // Connect and read each wait at most 5000 ms, so a stalled server costs at most about ten
      // seconds per post.
      connection.setConnectTimeout(5000);

      connection.setReadTimeout(5000);

      connection.setRequestMethod("POST");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    } catch (IOException e) {
      connection = null;
    }
    if (connection != null)
      connection.disconnect();

    try {
      output = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");

      StringBuilder builder = new StringBuilder();
      // The body is a single form field whose value is the URL-encoded JSON text; for example
      // {"a":1} is sent as data=%7B%22a%22%3A1%7D.
      builder.append("data=").append(URLEncoder.encode(data.toString(), "UTF-8"));
      output.write(builder.toString());
      output.flush();
      output.close();
    } catch (Exception e) {
      if (output != null) try { output.close(); } catch (IOException ignored) {}
      return contents;
    }

    try
    {
      InputStream inputStream = connection.getInputStream();
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

      // Only the first line of the reply is kept, so a status word must be on that line.
      contents = reader.readLine();
      reader.close();
    }
    catch (IOException e){
    }
    connection.disconnect();
    return contents;
  }


  /**
   * 把数据组装成json格式然后发送到服务端
  * 发送数据 data 进 url
   */
  static synchronized void handleData(Context context, JSONObject last)
  {
    // A record without the tag makes getString throw, and the record is dropped without being
    // stored.
    try {
      dataType = last.getString("sdkData_type");
    }
    catch (JSONException e) {
      return;
    }

    // Launch and error records carry app and device info; if either collector returns null,
    // nothing is stored for this record.
    if (("launch".equals(dataType)) || ("errorlog".equals(dataType))) {
      appInfo = DeviceInfoCollector.getAppInfo(context);
      deviceInfo = DeviceInfoCollector.getDeviceInfo(context);
      if ((appInfo == null) || (deviceInfo == null))
        return;
    }
    sessionInfo = DeviceInfoCollector.loadCachedJson(context);
    prefs = SessionStore.getPreferences(context);
    // Without a session id nothing is recorded, not even in the cache.
    String session = prefs.getString("sessionid", null);
    if (session == null)
        return;
    try {
      if (dataType == null)
          return;
      payload = new JSONObject();
      // Only these four types are appended; any other type leaves the cached session object as it
      // was loaded.
      if (("launch".equals(dataType)) ||  ("ekv".equals(dataType)) ||  ("event".equals(dataType)) ||  ("errorlog".equals(dataType))) {

        // The tag is removed so it is not stored inside the array entry.
        last.remove("sdkData_type");
        if (sessionInfo != null) {
          // isNull is also true for an absent key, so the first record of a type starts a new
          // array and stamps the session id. For example, {"sessionid":"s1","event":[e1]} plus an
          // ekv record k1 becomes {"sessionid":"s1","event":[e1],"ekv":[k1]}.
          if (sessionInfo.isNull(dataType)) {
            JSONArray jArray = new JSONArray();

            if (dataType.equalsIgnoreCase("ekv")) {
              jArray.put(last);
              sessionInfo.put(dataType, jArray);
            }
            else {
              jArray.put(last);
              sessionInfo.put(dataType, jArray);
            }
            sessionInfo.put("sessionid", session);
          }
          else if (dataType.equalsIgnoreCase("ekv"))
          {
            JSONArray jArray = sessionInfo.getJSONArray(dataType);
            jArray.put(last);
          }
          else {
            JSONArray jArray = sessionInfo.getJSONArray(dataType);
            jArray.put(last);
          }
        }
        else {
          // No cache exists yet, so a fresh session object is started holding just this record and
          // the session id.
          sessionInfo = new JSONObject();
          JSONArray jArray = new JSONArray();
          if (dataType.equalsIgnoreCase("ekv")) {
            jArray.put(last);
            sessionInfo.put(dataType, jArray);
          }
          else {
            jArray.put(last);
            sessionInfo.put(dataType, jArray);
          }
          sessionInfo.put("sessionid", session);
        }

      }

      // Only launch and errorlog records produce a payload that is sent.
      if (("launch".equals(dataType)) || ("errorlog".equals(dataType))) {
        payload.put("sessioninfo", sessionInfo);
        payload.put("appinfo", appInfo);
        payload.put("deviceinfo", deviceInfo);
      } else {
        // Any other record goes back into the current file, as cacheData keeps it, to travel with
        // the next launch.
        SessionStore.cacheJsonToFile(context, sessionInfo);
        return;
      }
    }
    catch (JSONException e){
      return;
    }
    if (payload != null){
      Log.i("NM", "willBeSendJsonObject===");
      // The payload is written out before any upload task is queued.
      SessionStore.saveJsonToFile(context, payload);

      // Local snapshot of the shared field, taken for the checks below.
      String dataType = SendDataManager.dataType;
      boolean needSend = false;

      // Connectivity is checked only when the permission is held; without
      // it the device is treated as online.
      if ((context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) && !isNetworkConnected(context))      {
        needSend = false;
      }
      else if (("errorlog".equals(dataType)) ||  ("launch".equals(dataType)))      {
        // Only launch and errorlog records reach this point, so sending is wanted unless the
        // network check above found the device offline.
        needSend = true;
      }

      if (needSend)
      {
        // With no collection URL, the payload stays stored and no task is queued.
        if (TextUtils.isEmpty(serverUrl))
            return;
        // Type 16 makes the task call sendHistory on the executor thread.
        MobileAgent.backgroundExecutor.execute(new StatTask(context, 16));
      }
    }
  }
  /**
   * 把json数据进行缓存
   */
  static void cacheData(Context context, JSONObject last)
  {
    // Appends the record exactly as handleData does, but never collects app or device info and
    // never triggers an upload.
    sessionInfo = DeviceInfoCollector.loadCachedJson(context);
    String session = SessionStore.getPreferences(context).getString("sessionid", null);
    try {
      // A missing tag throws here, and the empty catch below drops the record silently.
      dataType = last.getString("sdkData_type");
      if (dataType == null)
          return;
      if (session == null)
          return;

      if (("launch".equals(dataType)) ||  ("ekv".equals(dataType)) ||  ("event".equals(dataType)) ||  ("errorlog".equals(dataType))){
        last.remove("sdkData_type");
        JSONArray jArray ;
        if (sessionInfo != null) {
          if (sessionInfo.isNull(dataType)) {
            jArray = new JSONArray();
            if (dataType.equalsIgnoreCase("ekv")) {
              jArray.put(last);
              sessionInfo.put(dataType, jArray);
            }
            else {
              jArray.put(last);
              sessionInfo.put(dataType, jArray);
            }
            sessionInfo.put("sessionid", session);
          }
          else if (dataType.equalsIgnoreCase("ekv")) {
            jArray = sessionInfo.getJSONArray(dataType);
            jArray.put(last);
          }
          else {
            jArray = sessionInfo.getJSONArray(dataType);
            jArray.put(last);
          }
        }
        else {
          sessionInfo = new JSONObject();
          jArray = new JSONArray();
          if (dataType.equalsIgnoreCase("ekv")) {
            jArray.put(last);
            sessionInfo.put(dataType, jArray);
          }
          else {
            jArray.put(last);
            sessionInfo.put(dataType, jArray);
          }
          sessionInfo.put("sessionid", session);
        }
      }
      // The object is written back even when the type was not one of the four, in which case its
      // content is unchanged from what was loaded.
      SessionStore.cacheJsonToFile(context, sessionInfo);
    }
    catch (JSONException e)
    {
    }
  }

  /**
   * 判断当前网络是否是连接状态
   */
  private static boolean isNetworkConnected(Context context){
    ConnectivityManager manager = null;
    NetworkInfo mobileInfo = null;
    NetworkInfo wifiInfo = null;
    boolean result = false;
    // A null manager yields false, so with the permission held, callers treat the device as
    // offline.
    manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (manager == null) {
      Log.i("NM", "localConnectivityManager is null return false");
      return result;
    }
    // Wifi is checked only when mobile is not connected; any
    // other transport counts as offline.
    mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    if (mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
      result = true;
      Log.i("NM", "is NetworkInfo.State.CONNECTED return true");
    }
    else {
      wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      result = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
      Log.i("NM", "  isConnected()返回值     " + result);
    }
    return result;
  }


  /**
   * 其中一个线程运行的任务
   * 主要通过线程从缓存中获取数据发送到服务端，如果网络没有连接则不发送数据。
   * 数据从缓存中获取，对缓存的数据进行上传，并且获取服务端的返回值，如果返回值为success表示发送成功就把缓存中的数据进行删除，
   * 如果没有发送成功就保存到下次进行上传。
   */
  static void sendHistory(Context context)
  {
    Log.i("NM", "sendHistoryData");

    // Keeps posting stored records until the store returns null, the device is offline, the URL is
    // empty, or a reply is not exactly "SUCCESS".
    while ((pendingData = DeviceInfoCollector.loadStoredJson(context)) != null) {
      String resultCode;
      boolean needSend = true;

      if ((context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) && 	!isNetworkConnected(context)) {
        needSend = false;
        Log.i("NM", "!(SendDataManager.isConnected(paramContext)))=" + (!isNetworkConnected(context)));
      }

      if (!needSend){
          break;
      }
      if (TextUtils.isEmpty(serverUrl)){
          break;
      }
      resultCode = post(pendingData, serverUrl);
      Log.i("NM", "sendHistoryData resultCode===" + resultCode);
      // The comparison is case-sensitive, and a null reply from a failed post also stops the loop,
      // leaving the record stored for a later run.
      if (!"SUCCESS".equals(resultCode))
        break;
      // Only after a confirmed success is the current cache file deleted, and the next pass then
      // loads from the store again.
      SessionStore.deleteCachedFile(context, SessionStore.currentFileName);
    }
  }
}
