/*
 * Keeps session timing in the app's SharedPreferences and writes JSON records into numbered files
 * in the app's private file storage. startSession either resumes an active session, resetting only
 * its start and end stamps, or begins a new one with a fresh id. endSession adds the elapsed time
 * to duration, may append the activity, and queues a StatTask when a numbered file exists. Files
 * are named prefix plus package plus an index, and getNewFileName picks the lowest free index. The
 * current file has an extra leading word, so the lookups skip it. cacheJsonToFile takes a
 * different path on the thread set by setOwnerThreadId.
 */
package com.caldenex.sdk.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

final class SessionStore {

    /**
     * Compared with the calling thread's id in cacheJsonToFile; it stays 0 until setOwnerThreadId
     * is called.
     */
    private static long ownerThreadId;
    protected static String currentFileName;
    /**
     * Process-wide flag: the first initSessionPrefs call in a process always writes the session
     * id, and later calls write it only while MobileAgent.collecting is set.
     */
    private static boolean firstSession = true;
    private static String fileNamePrefix = "xywy_filename_cached_";
    /**
     * Size threshold in bytes at which the current file is moved into a numbered one.
     */
    private static int maxFileSize = 1024;
    private static LaunchReporter launchReporter = new LaunchReporter();


    /**
     * Context of the last startSession; endSession acts only when it is given this same object.
     */
    private Context mContext;

    static void setOwnerThreadId(long id) {
        ownerThreadId = id;
    }

    protected SessionStore(Context context) {
        this.mContext = context;
    }

    /**
     * Thin wrapper over Context.deleteFile for any stored file name.
     */
    protected static void deleteCachedFile(Context context, String fname) {
        context.deleteFile(fname);
    }

    protected synchronized static void cacheJsonToFile(Context context, JSONObject json) {
        FileOutputStream cachedFosWriter = null;
        FileInputStream currentFileStream = null;
        FileOutputStream newFileStream = null;
        // On other threads the JSON overwrites the current file, because MODE_PRIVATE truncates
        // it, so the file holds only the latest object; on the owner thread the JSON goes straight
        // to a new numbered file.
        if (Thread.currentThread().getId() != ownerThreadId) {
            String fname = getCurrentFileName(context);
            try {
                cachedFosWriter = context.openFileOutput(fname, Context.MODE_PRIVATE);
                cachedFosWriter.write(json.toString().getBytes());
                cachedFosWriter.flush();
                // 当前文件不小于 maxFileSize 时，转存到新的文件并删除当前文件
                File f = new File(context.getFilesDir().getPath(), fname);
                // Once the file just written reaches 1024 bytes, its content is copied in
                // 1024-byte chunks into the next numbered file and the current file is deleted;
                // for example, a 1500-byte JSON is copied in reads of 1024 and 476 bytes.
                if (f.length() >= maxFileSize) {
                    newFileStream = context.openFileOutput(
                            getNewFileName(context), Context.MODE_PRIVATE);
                    currentFileStream = context.openFileInput(fname);
                    int i;
                    byte[] buffer = new byte[1024];
                    while ((i = currentFileStream.read(buffer)) != -1) {
                        newFileStream.write(buffer, 0, i);
                    }
                    newFileStream.flush();
                    deleteCurrentFile(context);
                }
            } catch (FileNotFoundException e) {
                Log.i("DSM", "cacheJSONObjectToFile catch localFileNotFoundException="
                        + e);
            }catch(IOException e){
            }catch( Exception e){
            } finally {
                if (cachedFosWriter != null) {
                    try {
                        cachedFosWriter.close();
                    } catch (IOException e) {
                    }
                }
                if (newFileStream != null) {
                    try {
                        newFileStream.close();

                    } catch (IOException e) {
                    }
                }
                if (currentFileStream != null) {
                    try {
                        currentFileStream.close();

                    } catch (IOException e) {
                    }
                }
            }

        } else {
            String fname = getNewFileName(context);
            FileOutputStream fos = null;
            try {
                fos = context.openFileOutput(fname, Context.MODE_PRIVATE);
                fos.write(json.toString().getBytes());
                fos.flush();
                // 保存成功后清空 errorInfo
                SharedPreferences prefs = getPreferences(context);
                // commit writes synchronously, and the errorInfo entry is cleared only after the
                // file write has succeeded.
                prefs.edit().putString("errorInfo", "").commit();

            } catch (Exception e) {
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * 初始化 session 相关的SharedPreferences
     */
    private static void initSessionPrefs(String sessionId, SharedPreferences prefs) {
        // 记录程序开始运行的时间
        long currenttime = System.currentTimeMillis();

        // Resets the per-session values: a fresh start time, no end time, zero duration and an
        // empty activity list.
        SharedPreferences.Editor editor = prefs.edit();

        // 是否是第一次运行程序 ; 是否记录Session
        if (firstSession || MobileAgent.collecting) {
            editor.putString("sessionid", sessionId);
            firstSession = false;
        }

        // 记录程序的开始的时间戳
        editor.putLong("start_millis", currenttime);

        editor.putLong("end_millis", -1);
        editor.putLong("duration", 0);
        editor.putString("activities", "");
        editor.commit();
    }

    protected synchronized final void endSession(Context context) {
        // Reference comparison: an endSession from any context other than the one last started is
        // ignored.
        if (mContext != context)
            return;
        mContext = context;

        SharedPreferences prefs = getPreferences(this.mContext);
        if (prefs != null) {
            // 获取StartActivity的时间戳
            long startTimeStamp = prefs.getLong("start_millis",
                    -1L);
            // A start_millis of -1 means no session is running, so a second endSession in a row
            // changes nothing.
            if (startTimeStamp != -1L) {
                // 获取程序结束运行的时间戳
                long endTimeStamp = System.currentTimeMillis();
                // Example: a start of 1000, a current time of 4000 and a stored duration of 500
                // give an entry duration of 3000 and a new total of 3500.
                long duration = endTimeStamp - startTimeStamp;
                long previousDuration = prefs.getLong("duration", 0);
                SharedPreferences.Editor editor = prefs
                        .edit();

                if (MobileAgent.recordActivities) {
                    String activitys = prefs.getString("activities", "");
                    String activityName = context.getClass().getName();
                    try {
                        // Entries are joined with ';', each written as [class
                        // name,duration,current time], for example [com.a.Main,3000,4000].
                        if (!"".equals(activitys)) {
                            activitys = activitys + ";";
                        }
                        activitys += "[" + activityName + "," + duration
                                + "," + System.currentTimeMillis() + "]";
                        editor.remove("activities");
                        editor.putString("activities", activitys);
                    } catch (Exception e) {
                    }
                }

                // Setting start to -1 closes the session, while end_millis keeps the time it
                // ended.
                editor.putLong("start_millis", -1L);
                editor.putLong("end_millis", endTimeStamp);
                editor.putLong("duration", duration + previousDuration);
                editor.commit();

                // Work is queued only when a numbered file exists and the executor has been set.
                String fname = findCachedFileName(context);
                if (fname != null) {
                    if (MobileAgent.backgroundExecutor != null) {
                        MobileAgent.backgroundExecutor.execute(new StatTask(context, 16));
                    }
                }
            }
        }
    }

    /**
     * Sets the context that endSession later checks, so startSession must come first for the same
     * context.
     */
    protected synchronized final void startSession(Context context) {
        mContext = context;
        SharedPreferences prefs = getPreferences(mContext);
        if (prefs == null)
            return;

        // Resume: the session id, duration and activity list stay as they were; only start and end
        // are reset.
        if (MobileAgent.isSessionActive(prefs) && MobileAgent.collecting) {
            Long currenttime = System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();

            // 记录程序的开始的时间戳
            editor.putLong("start_millis", currenttime);

            editor.putLong("end_millis", -1L);
            editor.commit();

        } else {
            boolean isFirstStartApp = prefs.getBoolean("firstStartApp", true);
            if (isFirstStartApp) {
                // On the very first launch, the new id is stored before LaunchReporter runs and
                // firstStartApp is cleared after it; on later launches the launch is reported
                // before a new id is made.
                String sessionId = DeviceInfoCollector.generateUniqueId("xywy", context);
                prefs.edit().putString("sessionid", sessionId)
                        .commit();
                LaunchReporter.reportLaunch(context, prefs);
                prefs.edit().putBoolean("firstStartApp", false)
                        .commit();
                initSessionPrefs(sessionId, prefs);
            } else {
                LaunchReporter.reportLaunch(context, prefs);
                String sessionId = DeviceInfoCollector.generateUniqueId("xywy", context);
                initSessionPrefs(sessionId, prefs);
            }

        }
    }

    protected static synchronized SharedPreferences getPreferences(Context context) {
        // Returns null for a null context; callers check for that before using the result.
        return context != null ? context.getSharedPreferences(
                "xywy_sdk_sp" + context.getPackageName(),
                Context.MODE_PRIVATE) : null;
    }

    /**
     * 获取当前要写入日志的文件名称
     */
    protected static String getCurrentFileName(Context context) {
        String packName = context.getPackageName();
        // The leading "current_" keeps this name from starting with the prefix, so it is never
        // read as a numbered file.
        return "current_" + fileNamePrefix + packName;
    }

    /**
     * 获取新的文件名称，形式如 xywy_filename_cached_packname_0~9~...
     */
    private synchronized static String getNewFileName(Context context) {
        String packName = context.getPackageName();

        // 获取所有文件列表
        String[] fnames = context.fileList();
        // 当文件列表为空时，返回形式如 xywy_filename_cached_packname_0
        if (fnames == null || fnames.length == 0)
            return fileNamePrefix + packName + "_0";

        // 解析已有缓存文件的序号
        int count = fnames.length;
        // Every file in storage gets a slot; files without the prefix, or whose last '_' part is
        // not a number, keep the default 0 and so count as index 0.
        int[] fileIndexes = new int[count];

        for (int i = 0; i < count; i++) {
            try {
                if (fnames[i].startsWith(fileNamePrefix + packName)) {
                    String[] nameParts = fnames[i]
                            .split("_");
                    fileIndexes[i] = Integer.parseInt(nameParts[nameParts.length - 1]);
                }
            } catch (Exception e) {

            }
        }
        // 找到当前缺失的最小的序号
        for (int i = 0; i < count; i++) {
            // Example: the files ..._0 and ..._2 plus one unrelated file give indexes [0,2,0], so
            // i=0 is taken, i=1 is free, and ..._1 is returned.
            boolean result = true;
            for (int j = 0; j < count; j++) {
                if (i == fileIndexes[j]) {
                    result = false;
                    break;
                }
            }
            if (result)
                return fileNamePrefix + packName + "_" + i;
        }

        // Reached only when every index from 0 to count-1 is in use, so the next index is count.
        return fileNamePrefix + packName + "_" + count;

    }

    /**
     * 判断 是否有缓存的文件,如果有返回该文件名称
     */
    protected static String findCachedFileName(Context context) {
        String[] fnames = context.fileList();
        int length;
        String packName = context.getPackageName();
        if (fnames != null) {
            length = fnames.length;
            // Takes the first match in fileList order, records it in currentFileName and returns
            // it; returns null when nothing matches.
            for (int i = 0; i < length; i++) {
                if (fnames[i].startsWith(fileNamePrefix + packName)) {
                    currentFileName = fnames[i];
                    return fnames[i];
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * 删除当前文件
     */
    protected synchronized static void deleteCurrentFile(Context context) {
        // Removes only the current file; numbered files stay.
        context.deleteFile(getCurrentFileName(context));
    }

    protected static void saveJsonToFile(Context context,
                                      JSONObject json) {
        // Always writes a new numbered file whatever the calling thread; write errors are
        // swallowed, which can leave a partial file or none.
        String fname = getNewFileName(context);
        FileOutputStream fosWriter = null;
        try {
            fosWriter = context.openFileOutput(fname, Context.MODE_PRIVATE);
            fosWriter.write(json.toString().getBytes());
            fosWriter.flush();
        } catch (Exception e) {
        } finally {
            if (fosWriter != null) {
                try {
                    fosWriter.close();
                } catch (IOException e) {
                }
            }
        }
    }

}
