/*
 * Collects app usage statistics: events, page start and end timings, web page history and error
 * logs. Most public entry points wrap their arguments in a StatTask with a numeric code and queue
 * it on a single-thread executor, so tasks run one at a time in the order they were submitted. The
 * package-private record and page methods write events to SendDataManager's cache and page timing
 * to SharedPreferences. State is shared through static fields: the last context seen in mContext,
 * the URL history list, and preference keys such as startPage, page_start_millis and duration. The
 * page methods need mContext, so initSdk, onResume, onError or clearStartPage must set it first.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileAgent {
	/**
	 * Holds the last context passed to initSdk, onResume, onError or clearStartPage; the page
	 * methods and webviewEvent read it, and it is captured when a task is queued.
	 */
	private static Context mContext;
	// No initializers here: the constructor creates both executors while instance is initialized below
	private static ExecutorService executor;
	static ExecutorService backgroundExecutor;
	/**
	 * Creating the instance here runs the constructor, which fills both executors; the instance is
	 * the receiver, and so the lock, for the two synchronized save methods.
	 */
	private static MobileAgent instance = new MobileAgent();

	/**
	 * The longest gap, in milliseconds, between the stored end_millis and now for a session to
	 * count as active.
	 */
	private static long sessionTimeout = 30000L; // 毫秒

	static boolean collecting = true;
	private static LaunchReporter launchReporter = new LaunchReporter();
	private static CrashReporter errorHandler = CrashReporter.getInstance();
	static String collectUrl = "https://collect.example/loginterface/app/collect";
	static String APP_ID = "";
	/**
	 * When false, endPage still adds to the duration but appends nothing to activities and leaves
	 * startPage set.
	 */
	static boolean recordActivities = true;
	static final SessionStore prefStore = new SessionStore(mContext);

	/**
	 * Web page names, in the order trackWebPage recorded them; this same list object is given to
	 * the tasks queued with codes 13 and 14.
	 */
	private static LinkedList urlHistory = new LinkedList();

	/**
	 * The null checks stop a second construction from replacing executors that are already in use.
	 */
	MobileAgent() {
		if (executor == null)
			executor = Executors.newSingleThreadExecutor();
		if (backgroundExecutor == null)
			backgroundExecutor = Executors.newSingleThreadExecutor();
	}

	static void recordEventCount(Context context, String event_id, int counts) {
		// The event id is also used as the label, and the accumulation is fixed at 1.
		recordEventWithParams(context, event_id, event_id, 1, null, 0);
	}

	static void recordEventLabel(Context context, String event_id, String label) {
		recordEventWithParams(context, event_id, label, 1, null, 0);
	}

	// save event to Map
	private synchronized void saveEventMap(Context context, String event_id, Map param) {
		// save event to sharedPreferences
		SharedPreferences prefs = SessionStore.getPreferences(context);
		if (prefs != null) {
			JSONObject jsonparam = StatUtils.buildEventJson(param, event_id, prefs, context);
			// buildEventJson may return null, and then nothing is cached.
			if (jsonparam != null) {
				SendDataManager.cacheData(context, jsonparam);
			}
		}
	}

	// save event to JSONObject
	private synchronized void saveEventJson(Context context, String event_id, String label, int counts, long duration) {
		// save event to sharedPreferences
		SharedPreferences prefs = SessionStore.getPreferences(context);
		if (prefs != null) {
			String datetime = System.currentTimeMillis() + "";

			JSONObject event_json = new JSONObject();
			try {
				event_json.put("sdkData_type", "event");
				event_json.put("datetime", datetime);
				event_json.put("eventid", event_id);
				event_json.put("label", label);
				event_json.put("count", counts);
				// The page name is the stored startPage, or the context's class name when no page
				// is open, for example after endPage has cleared it.
				String pagename = TextUtils.isEmpty(prefs.getString("startPage", "")) ? context.getClass().getName() : prefs.getString("startPage", "");
				event_json.put("pageName", pagename);
				// A duration of 0 means there is none, so the field is left out.
				if (duration != 0) {
					event_json.put("duration", duration);
				}
			} catch (JSONException e) {
				// A failed put drops the whole event.
				return;
			}

			SendDataManager.cacheData(context, event_json);
		}
	}

	/**
	 * 统计事件(有参数Map)
	 *
	 * @param event_id
	 *            事件ID
	 * @param accumulation
	 *            累积值
	 * @param label
	 *            事件含义
	 * @param params
	 *            参数
	 */
	static void recordEventWithParams(Context context, String event_id, String label, int accumulation, Map params, long duration) {
		// A missing context, a null or empty id or label and a non-positive accumulation are dropped
		// quietly; later failures are swallowed too.
		if (context == null || event_id == null || "".equals(event_id) || label == null || "".equals(label) || accumulation <= 0) {
			return;
		}
		try {
			// With a non-empty map the event goes through saveEventMap, and label and accumulation
			// are not passed on; the duration is written into the caller's map as a string, so
			// 1500 becomes "1500".
			if (params != null && !params.isEmpty()) {
				if(duration !=0) {
					params.put("duration", duration+"");
				}
				instance.saveEventMap(context, event_id, params);
			} else {
				if(duration !=0) {
					instance.saveEventJson(context, event_id, label, accumulation, duration);
				}else{
					instance.saveEventJson(context, event_id, label, accumulation, 0);
				}

			}
		} catch (Exception e) {
		}
	}

	/**
	 * 主动上传时长数据
	 *
	 * @param event_id
	 *            事件ID
	 * @param label
	 *            事件标签（含义）
	 * @param duration
	 *            时长，单位：毫秒
	 */
	static void recordEventDuration(Context context, String event_id, String label, long duration) {
		// A negative duration is dropped; 0 passes here and is then treated as no duration.
		if (context == null || event_id == null || "".equals(event_id) || label == null || "".equals(label) || duration < 0) {
			return;
		}
		try {
			recordEventWithParams(context, event_id, label, 1, null, duration);
		} catch (Exception e) {

		}
	}

	/**
	 * 记录页面开始
	 * 
	 * @param pageName
	 *            Activity名称
	 */
	static synchronized void beginPage(String pageName) {
		// Returns without effect until mContext is set; a blank name is ignored.
		if (mContext == null || pageName == null || "".equals(pageName.trim())) {
			return;
		}
		SharedPreferences prefs = SessionStore.getPreferences(mContext);
		// 将路径存储至Prefernce
		if (prefs != null) {
			// Opens a page: startPage names it, page_start_millis holds the time now, and
			// page_end_millis -1 marks it unfinished. A second call replaces the open page without
			// closing it.
			SharedPreferences.Editor ed = prefs.edit();
			ed.putString("startPage", pageName);
			ed.putLong("page_end_millis", -1);
			ed.putLong("page_start_millis", System.currentTimeMillis());
			ed.commit();
		}
	}

	/**
	 * 测试会话是否未过期
	 */
	static boolean isSessionActive(SharedPreferences prefs) {
		// A missing end_millis reads as -1, so the gap far exceeds the timeout and the session
		// counts as expired. For example, end 100000 and now 125000 give 25000, which is within
		// 30000, so the session is active.
		long last_end_millis = prefs.getLong("end_millis", -1);
		return (System.currentTimeMillis() - last_end_millis <= sessionTimeout);
	}

	/**
	 * 是否有该字符串
	 */
	private static boolean iteratorContains(Iterator iterator, String str) {
		// Consumes the iterator, so callers pass a fresh keys() each time.
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			if (key.equals(str)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 统计事件
	 *
	 * @param event_id
	 *            事件 ID
	 */
	static void recordEventWithMap(Context context, String event_id, Map keyValuesMap) {
		// The event id is also used as the label.
		recordEventWithParams(context, event_id, event_id, 1, keyValuesMap, 0);
	}

	/**
	 * 统计事件(自定义事件ID，计算次数)
	 *
	 * @param event_id
	 *            事件 ID
	 */
	static void recordEventOnce(Context context, String event_id) {
		recordEventCount(context, event_id, 1);
	}

	/**
	 * 记录页面结束
	 *
	 * @param pageName
	 *            当前Activity名称
	 */
	static synchronized void endPage(String pageName) {
		if (mContext == null || pageName == null || "".equals(pageName.trim())) {
			return;
		}
		SharedPreferences prefs = SessionStore.getPreferences(mContext);
		// Only the page named in startPage can be ended; the stored name is trimmed before the
		// comparison, but the argument is not.
		if (prefs != null && prefs.getString("startPage", "").trim().equals(pageName)) {
			long page_start_time = prefs.getLong("page_start_millis", -1);
			// A value of -1 means no page is open, for example when endPage has already run for
			// it.
			if (page_start_time != -1) {
				// 保证：此时pageName=startPage
				long page_end_time = System.currentTimeMillis();
				// For example, a start of 1000 and an end of 4500 give 3500; with 2000 already
				// stored, duration becomes 5500.
				long duration = page_end_time - page_start_time;
				long old_duration = prefs.getLong("duration", 0);
				SharedPreferences.Editor ed = prefs.edit();
				if (recordActivities) {
					String old_activities = prefs.getString("activities", "");
					try {
						// Entries have the form "[name,durationMs,endMillis]" and are joined by
						// ';', e.g. "[\"Main\",3500,4500];[\"Detail\",1200,6000]". The name is quoted so
						// that a page URL parses in the launch report.
						old_activities = "".equals(old_activities) ? old_activities : old_activities + ";";
						old_activities += "[" + JSONObject.quote(pageName) + "," + duration + "," + (System.currentTimeMillis()) + "]";
						ed.remove("activities");
						ed.putString("activities", old_activities);
						ed.putString("startPage", "");
					} catch (Exception e) {
					}
				}
				// Marks the page closed, so a repeated endPage does nothing.
				ed.putLong("page_start_millis", -1);
				ed.putLong("page_end_millis", page_end_time);
				ed.putLong("duration", duration + old_duration);
				ed.commit();
			}
		}
	}

	static void trackWebPage(String pageName) {
		// The name is added on the caller's thread and then opened as a page, the same way as any
		// activity.
		urlHistory.add(pageName);
		beginPage(pageName);
	}

	/**
	 * 清除URL
	 */
	public static void clearURL() {
		executor.execute(new StatTask(urlHistory, 14));
	}

	/**
	 * Copies every key except sdkData_type and eventID, with its value as a string; a parse error
	 * returns null, which webviewEvent treats as nothing to queue.
	 */
	private static Map jsonToMap(String json) {
		Map map = new HashMap<String, String>();
		JSONObject obj = null;
		try {
			obj = new JSONObject(json);
			Iterator iterator = obj.keys();
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				if (key.equals("sdkData_type") || key.equals("eventID")) {
					continue;
				}
				String value = obj.getString(key);
				if (value != null) {
					map.put(key, value);
				}
			}

			return map;

		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * 保存用户ID和用户类型
	 */
	public static void getUserInfo(String userId, String userType, Context context) {
		SharedPreferences p = SessionStore.getPreferences(context);
		if (p != null) {
			SharedPreferences.Editor ed = p.edit();
			// An empty argument leaves the stored value as it was.
			if (!TextUtils.isEmpty(userId))
				ed.putString("userId", userId);
			if (!TextUtils.isEmpty(userType))
				ed.putString("userType", userType);
			ed.commit();
		}
	}

	/**
	 * 初始化appId
	 * 
	 * @param appId
	 *            app名称
	 * @param context
	 */
	public static void initSdk(String appId, Context context) {
		if (context == null) {
			// A null context returns without changing mContext or APP_ID.
			return;
		}
		try {
			mContext = context;

			// An empty appId keeps the previous APP_ID.
			if (!TextUtils.isEmpty(appId))
				APP_ID = appId;

		} catch (Exception e) {
		}

	}

	static void clearStartPage(Context context) {
		if (context == null) {
			return;
		}
		try {
			SharedPreferences prefs = SessionStore.getPreferences(context);
			if (prefs != null) {
				SharedPreferences.Editor ed = prefs.edit();
				ed.putString("startPage", "");
				ed.commit();
				// mContext is updated only when preferences were available.
				mContext = context;
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 每个Activity的onCreate方法均需要插入onError方法
	 */
	public static void onError(Context context) {
		if (context == null) {
			return;
		}
		try {
			mContext = context;
			errorHandler.register(context);

		} catch (Exception e) {
		}
	}

	/**
	 * 统计事件(自定义事件ID，计算次数)
	 * 
	 * @param label
	 *            事件含义
	 */
	public static void onEvent(Context context, String label) {
		executor.execute(new StatTask(context, label, 5));
	}

	/**
	 * 上传时长统计数据
	 *
	 * @param eventId
	 *            事件ID
	 * @param params
	 *            参数
	 * @param duration
	 *            时长，单位：毫秒
	 */
	public static void onEventDuration(Context context, String eventId, Map params, long duration) {
		executor.execute(new StatTask(context, eventId, 1, params, duration, 7));
	}

	/**
	 * 页面结束。一般在每个Activity的onPause中插入
	 *
	 * @param pageName
	 *            当前Activity名称
	 */
	public static synchronized void onPageEnd(String pageName) {
		// mContext is read when the task is queued, so a later change of context does not affect
		// this task.
		executor.execute(new StatTask(mContext, pageName, 3));
	}

	/**
	 * 页面开始
	 *
	 * @param pageName
	 *            Activity名称
	 */
	public static synchronized void onPageStart(String pageName) {
		executor.execute(new StatTask(mContext, pageName, 4));
	}

	/**
	 * 每个Activity的onPause方法中调用
	 */
	public static void onPause(Context context) {
		if (context == null) {
			return;
		}
		try {
			// Unlike onResume, this queues without checking preferences and does not change
			// mContext.
			executor.execute(new StatTask(context, 0));
		} catch (Exception e) {
		}
	}

	/**
	 * 每个Activity的onResume方法均需要插入onResume方法
	 */
	public static void onResume(Context context) {
		if (context == null) {
			return;
		}
		try {
			mContext = context;
			SharedPreferences prefs = SessionStore.getPreferences(context);
			// No task is queued when preferences are unavailable.
			if (prefs != null) {
				executor.execute(new StatTask(context, 1));
			}
		} catch (Exception e) {
		}
	}

	public static void onWebPageEnd(Context context) {
		executor.execute(new StatTask(context, urlHistory, 13));
	}

	public static void setErrorLog(Context context, String errorlog) {
		if (context == null || TextUtils.isEmpty(errorlog)) {
			return;
		}
		// Runs on the caller's thread, not the executor; nothing is written unless both app and
		// device info are available.
		JSONObject appinfo = DeviceInfoCollector.getAppInfo(context);
		JSONObject deviceinfo = DeviceInfoCollector.getDeviceInfo(context);
		if (appinfo == null || deviceinfo == null) {
			return;
		}
		SharedPreferences prefs = SessionStore.getPreferences(context);
		if (prefs != null) {
			String datetime = System.currentTimeMillis() + "";
			String sessionid = prefs.getString("sessionid", "");

			// The saved shape is {appinfo, sessioninfo:{sessionid, errorlog:[{stacktrace,
			// datetime}]}, deviceinfo}; sessionid is empty when none is stored.
			JSONObject alldata = new JSONObject();
			JSONObject sessioninfo = new JSONObject();
			JSONObject eventinfo = new JSONObject();
			JSONArray array = new JSONArray();
			try {

				eventinfo.put("stacktrace", errorlog);
				eventinfo.put("datetime", datetime);
				sessioninfo.put("sessionid", sessionid);
				array.put(eventinfo);
				sessioninfo.put("errorlog", array);

				alldata.put("appinfo", appinfo);
				alldata.put("sessioninfo", sessioninfo);
				alldata.put("deviceinfo", deviceinfo);

			} catch (JSONException e) {
				return;
			}
			SessionStore.saveJsonToFile(context, alldata);
		}
	}

	public static void webviewEvent(String cmd) {
		if (TextUtils.isEmpty(cmd)) {
			return;
		}
		JSONObject obj = null;
		try {
			obj = new JSONObject(cmd);
			String sdkData_type = obj.getString("sdkData_type");
			String event_id = obj.getString("eventID");
			if (TextUtils.isEmpty(sdkData_type) || TextUtils.isEmpty(event_id)) {
				return;
			}

			// sdkData_type must be a decimal string. Types 1, 4, 5 and 6 are handled; any other
			// value is ignored, and one that is not a decimal number is logged below.
			switch (Integer.parseInt(sdkData_type)) {
			case 1: { // 统计事件
				// The keys present choose the task: label with duration gives code 8, label alone
				// gives code 9, and no label gives code 10, in which case any duration is ignored.
				if (iteratorContains(obj.keys(), "label")) {
					// For example,
					// {"sdkData_type":"1","eventID":"buy","label":"cart","duration":"1500"} queues
					// code 8 with a duration of 1500.
					if (iteratorContains(obj.keys(), "duration")) {
						// duration is read as a string and parsed as a whole number of
						// milliseconds; any other value is logged below and nothing is queued.
						executor.execute(new StatTask(mContext, event_id, obj.getString("label"), Long.parseLong(obj.getString("duration")), 8));
					} else {
						// 加上label
						executor.execute(new StatTask(mContext, event_id, obj.getString("label"), 9));
					}
				} else {
					executor.execute(new StatTask(mContext, event_id, 10));
				}
				break;
			}
			case 4: { // 统计事件
				// The map is rebuilt from the raw string without sdkData_type and eventID.
				Map keyValuesMap = jsonToMap(cmd);
				if (keyValuesMap != null) {
					executor.execute(new StatTask(mContext, event_id, keyValuesMap, 11));
				}
				break;
			}

			case 5: { // activity 统计
				if (iteratorContains(obj.keys(), "name")) {
					// Queued with the name only, without a context.
					executor.execute(new StatTask(obj.getString("name"), 12));
				}
				break;
			}
			case 6: { // activity 统计
				if (iteratorContains(obj.keys(), "name")) {
					// Queues the same task as onWebPageEnd; the name is only checked for presence
					// and its value is not passed on.
					executor.execute(new StatTask(mContext, urlHistory, 13));
				}
				break;
			}
			default:
				break;

			}
		} catch (JSONException | NumberFormatException e) {
			// Malformed JSON, a missing sdkData_type or eventID key, or a type or duration that is
			// not a whole number ends here and is only logged.
			Log.e("MobileAgent", "webview中的JSONException" + "   " + e.toString());
		}
	}
}
