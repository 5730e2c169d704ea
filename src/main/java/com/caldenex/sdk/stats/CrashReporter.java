/*
 * Catches any exception that no thread handles, once register has installed this object as the
 * process-wide default handler, and saves a JSON crash report before passing the exception on. The
 * report combines the stack traces, app and device JSON from DeviceInfoCollector, and the session
 * id held in SessionStore's preferences. It is written through SessionStore.saveJsonToFile as a
 * new numbered file. After the previous default handler runs, the process is killed and exits with
 * status 1.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CrashReporter implements Thread.UncaughtExceptionHandler {

    /**
     * Text of the cause's own cause, or null; each uncaughtException call sets it again before
     * putting it into the report.
     */
    private String cause;



    //单例实例
    private static CrashReporter instance = new CrashReporter();

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;

    //上下文
    private Context mContext;

    //保证只有一个CrashReporter实例
    private CrashReporter() {
    }
    /**
     * 获取 CrashReporter 实例 ,单例模式
     */
    public static CrashReporter getInstance() {
        return instance;
    }

    /**
     * 初始化
     */
    public final void register(Context context) {
        // register must run before any crash, because uncaughtException reads this context and the
        // saved defaultHandler.
        mContext = context;
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashReporter为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        boolean isHandled = (ex == null);
        if (isHandled && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            StringWriter sw = new StringWriter();

            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            Throwable throwable = ex.getCause();
            // For ex caused by A, which is caused by B, cause holds B.toString(); with only one
            // level of cause it is null.
            cause = (throwable != null && throwable.getCause() != null)
                    ? throwable.getCause().toString() : null;
            // Appends each cause's trace after ex's own, starting from ex.getCause() and ending
            // each one with CRLF.
            while (throwable != null) {
                throwable.printStackTrace(pw);
                pw.append("\r\n");
                throwable = throwable.getCause();
            }
            pw.flush();
            pw.close();

            String error_stack = sw.toString();
            Context context = mContext;
            JSONObject appinfo = DeviceInfoCollector
                    .getAppInfo(context);
            JSONObject deviceinfo = DeviceInfoCollector
                    .getDeviceInfo(context);
            // If app info, device info or the preferences are missing, no report is saved, but the
            // crash still goes to the previous handler.
            if ((appinfo != null) && (deviceinfo != null)) {
                SharedPreferences prefs = SessionStore.getPreferences(context);
                if (prefs != null) {

                    // Crash time in epoch milliseconds, stored as a string.
                    String currentTime = System.currentTimeMillis() + "";
                    String sessionId = prefs.getString("sessionid", "");

                    JSONObject errorInfo = new JSONObject();
                    JSONObject sessionInfo = new JSONObject();
                    JSONObject report = new JSONObject();
                    try {
                        errorInfo.put("cause", cause);
                        errorInfo.put("stacktrace", error_stack);// 异常信息
                        errorInfo.put("datetime", currentTime);// 程序崩溃的时间戳
                        sessionInfo.put("sessionid", sessionId);// sessionid
                        // errorlog is an array that holds only this one error object.
                        sessionInfo.put("errorlog", new JSONArray().put(errorInfo));
                        report.put("appinfo", appinfo);
                        report.put("sessioninfo", sessionInfo);
                        report.put("deviceinfo", deviceinfo);
                    } catch (JSONException e) {
                        defaultHandler.uncaughtException(thread, ex);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(1);
                        return;
                    }
                    // Each crash gets its own numbered file rather than the current file.
                    SessionStore.saveJsonToFile(mContext, report);

                }
            }

            defaultHandler.uncaughtException(thread, ex);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

}
