/*
 * Carries one statistics action to a background thread: the int type field picks the action that
 * run performs. Actions cover ending or starting a session, beginning and ending pages, several
 * event forms, web page tracking, posting one JSON record, and uploading stored history. Each
 * constructor fills only the fields its action reads, so the type given to run must match the data
 * supplied. Every exception inside run is swallowed, and a failing action simply ends the task.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.util.Log;

import java.util.LinkedList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StatTask
  implements Runnable {

  private static String TAG = "ST";
  private Context mContext;

  /**
   * Event duration, read by types 7 and 8.
   */
  private long duration;
  /**
   * Event parameters, read by types 7 and 11.
   */
  private Map params;
  private String name;
  /**
   * Caller's list of page names; types 13 and 14 change it in place, so the caller sees the
   * removal or clearing.
   */
  private LinkedList pageStack;
  private String label;
  private int type;
  private int eventFlag;
  /**
   * Record posted by type 15 and cached again when that post fails.
   */
  private JSONObject data;
  /**
   * Type of the record in data; only "launch" and "errorlog" get the deviceId copy on a failed
   * post.
   */
  private String dataType;


  StatTask(String id, int type)
  {
    this.name = id;
    this.type = type;
  }

  StatTask(LinkedList list, int type) {
    this.pageStack = list;
    this.type = 14;
  }

  StatTask(Context context, int type) {
    mContext = context;
    this.type = type;
  }
  StatTask(Context context, String id, int type) {
    mContext = context;
    name = id;
    this.type = type;
  }

  StatTask(Context context, String id, Map map,int type) {
    mContext = context;
    name = id;
    params = map;
    this.type = 11;
  }

  StatTask(Context context, String id, String label, int type) {
    mContext = context;
    this.name = id;
    this.label = label;
    this.type = 9;
  }


  StatTask(Context context, String id, String label, long duration, int type) {
    mContext = context;
    this.name = id;
    this.label = label;
    this.duration = duration;
    this.type = 8;
  }

  StatTask(Context context, String id, int flag, Map map,long duration, int type) {
    mContext = context;
    name = id;
    eventFlag = 1;
    params = map;
    this.duration = duration;
    this.type = 7;
  }

  /**
   * data and dataType are read only by the type 15 branch.
   */
  StatTask(Context context, JSONObject data, String dataType, int type) {
    mContext = context;
    this.data = data;
    this.dataType = dataType;
    this.type = type;
  }

  StatTask(Context context, LinkedList list,int type) {
    mContext = context;
    pageStack = list;
    this.type = 13;
  }


  @Override
  public final void run(){
    // The catch below takes any exception, including one from a null field an action needs.
    try {
      String contextName = null;
      if (mContext != null) {
          contextName = mContext.getClass().getName();
      }

      // Ending the session requires a context; without one the task only logs.
      if (type == 0) {
        Log.i(TAG, Thread.currentThread().getId() + " 【onPauseAsyc: 】" +contextName);
        if (mContext != null)
            MobileAgent.prefStore.endSession(mContext);
      }
      else if (type == 1) {
        Log.i(TAG, " 【ONRESUME_TASK_STATE: 】" + contextName);
        DeviceInfoCollector.getChannel(mContext);
        MobileAgent.clearStartPage(mContext);
        MobileAgent.prefStore.startSession(mContext);
      }
      else if (type != 2 ) {
          if (type == 4) {
              Log.i(TAG, Thread.currentThread().getId() + "------" + mContext + " 【onPageStart:】" + name);
              MobileAgent.beginPage(name);
          } else if (type == 3) {
              MobileAgent.endPage(name);
          } else if (type == 5) {
              Log.i(TAG, Thread.currentThread().getId() + " 【onEvent:】");
              MobileAgent.recordEventCount(mContext, name, 1);
          } else if (type == 7) {
              Log.i(TAG, Thread.currentThread().getId() + " 【ON_EVENTDURATION:】");
              MobileAgent.recordEventWithParams(mContext, name, name, eventFlag, params, duration);
          } else if (type == 8) {
              Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_EVENTDURATION:】");
              MobileAgent.recordEventDuration(mContext, name, label, duration);
          } else if (type == 9) {
              Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_EVENTLABEL:】");
              MobileAgent.recordEventLabel(mContext, name, label);
          } else if (type == 10) {
              Log.i(TAG, Thread.currentThread().getId() + "     " + mContext + " 【ON_WEB_EVENT:】" + name);
              MobileAgent.recordEventOnce(mContext, name);
          } else if (type == 11) {
              Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEBEVENT_MAP:】");
              MobileAgent.recordEventWithMap(mContext, name, params);
          } else if (type == 12) {
              Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_PAGERSTART:】      " + name);
              MobileAgent.trackWebPage(name);
          } else if (type == 13) {
              Log.i(TAG, Thread.currentThread().getId() + " 【ON_WEB_PAGEREND:】   " + name);
              // The size check keeps an empty stack from throwing. The last page is ended and
              // popped, and startPage is set to "", which buildEventJson treats as unset, falling
              // back to the context class name.
              if (pageStack.size() > 0) {
                  MobileAgent.endPage(((String) pageStack.getLast()));
                  pageStack.removeLast();
                  SessionStore.getPreferences(mContext).edit().putString("startPage", "").commit();
              }
          } else if (type == 14) {
              Log.i(TAG, pageStack + " 【CLEARURLNAME:】     " + Thread.currentThread().getId());
              if (pageStack != null)
                  pageStack.clear();
          } else if (type == 15) {
              // Type 15 posts one record to MobileAgent.collectUrl and then either caches it or
              // drains history.
              SessionStore.setOwnerThreadId(Thread.currentThread().getId());
              String resultCode = SendDataManager.post(data, MobileAgent.collectUrl);
              Log.i(TAG, Thread.currentThread().getId() + "    【ON_SENDDATA:resultCode===】" + resultCode);
              // Only null or "ERROR" count as failure here, so any other reply leads to errorInfo
              // being cleared and history being uploaded.
              if ((resultCode == null) || ("ERROR".equals(resultCode))) {
                  if ("launch".equals(dataType))
                      ((JSONObject) ((JSONArray) data.get("launch")).get(0)).put("deviceId", data.get("deviceId"));
                  if ("launch".equals(dataType))
                      try {
                          ((JSONObject) ((JSONArray) data.get("launch")).get(0)).put("deviceId", data.get("deviceId"));
                      } catch (JSONException e) {
                      }
                  // For error records, the top-level deviceId is copied into the first array
                  // entry; if that fails, the record is not cached.
                  if ("errorlog".equals(dataType))
                      try {
                          ((JSONObject) ((JSONArray) data.get("errorlog")).get(0)).put("deviceId", data.get("deviceId"));
                      } catch (JSONException e) {
                          return;
                      }
                  // The failed record goes back to the cache so a later upload can carry it.
                  SessionStore.cacheJsonToFile(mContext, data);
                  return;
              }
              SessionStore.getPreferences(mContext).edit().remove("errorInfo").commit();

              // After a delivered record, any stored backlog is sent on this same thread.
              SendDataManager.sendHistory(mContext);
              return;
          } else if (type == 16) {
              Log.i(TAG, "ON_SENDHISTORYDATA");
              SendDataManager.sendHistory(mContext);
          }
      }
    } catch (Exception e) {
    }

  }
}
