/*
 * Builds storage paths under the app's private files directory, wraps a private preferences file
 * named "AMSKLG_CFG" for string key-value pairs, queues a background pass of log processing and
 * upload, and tests stack-trace text for frames from given packages. cleanOldCaches hands a single
 * Runnable to LogUtil's executor, which calls its processors in a fixed order and logs any
 * Throwable instead of propagating it. isStackFromPackage walks the trace line by line, using
 * isUncaughtLine to stop early and matchesStackLine to accept a frame.
 */
package com.amap.api.mapcore2d;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public class CacheManager {
    public static final String ROOT_PATH = "/a/";

    static final String DIR_B = "b";

    static final String DIR_C = "c";

    static final String DIR_D = "d";

    public static final String DIR_E = "e";

    static final String STORED_KEY = "i";

    public static final String DIR_F = "f";

    public static final String DIR_J = "j";

    /**
     * 获取存储文件夹
     *
     * @param pContext
     * @param pKey
     * @return
     */
    public static String getFilePath(Context pContext, String pKey) {

        // ROOT_PATH supplies both slashes, so pKey "e" yields "<filesDir>/a/e"; pKey is appended
        // as given.
        return pContext.getFilesDir().getAbsolutePath() + ROOT_PATH + pKey;
    }

    /*
     * key-value保存
     */
    @TargetApi(9)
    public static void savePref(Context pContext, String pKey, String pValue) {

        SharedPreferences.Editor editor = pContext.getSharedPreferences(
                "AMSKLG_CFG", Context.MODE_PRIVATE).edit();
        editor.putString(pKey, pValue);

        // apply queues the write and returns before it reaches disk, unlike commit.
        editor.apply();
    }

    // 读取指定位置的pref值
    public static String readPref(Context pContext, String pKey) {

        SharedPreferences pref = pContext.getSharedPreferences("AMSKLG_CFG",
                Context.MODE_PRIVATE);
        // A missing key yields the empty string, never null.
        return pref.getString(pKey, "");
    }

    public static void removePref(Context pContext, String pKey) {

        SharedPreferences.Editor editor = pContext.getSharedPreferences(
                "AMSKLG_CFG", Context.MODE_PRIVATE).edit();
        editor.remove(pKey);
        editor.apply();
    }

    public static void cleanOldCaches(final Context context) {

        try {
            ExecutorService executorService = LogUtil.getExecutor();
            // A null or shut-down executor skips the whole pass silently; nothing is queued.
            if (executorService == null) {
                return;
            }
            if (executorService.isShutdown()) {
                return;
            }
            executorService.submit(new Runnable() {

                @Override
                public void run() {

                    // The steps run in this order on one worker thread, and a throw in any step
                    // skips all later ones, including the upload.
                    try {
                        ErrorLogProcessor.process(context);

                        LogFileProcessor.processStoredLogs(context);

                        LogFileProcessor.processPendingLogs(context);

                        LogFileProcessor.processCachedLogs(context);

                        ExtraLogProcessor.process(context);

                        DataUploader.upload(context);
                    } catch (RejectedExecutionException pE) {
                    } catch (Throwable pE) {
                        // A RejectedExecutionException from any step is swallowed silently; every
                        // other Throwable is logged.
                        LogUtil.logError(pE, "Lg", "proL");
                    }
                }
            });
        } catch (Throwable pE) {
            // Catches failures of submit itself, such as a rejection when the pool shuts down
            // between the isShutdown check and submit.
            LogUtil.logError(pE, "Lg", "proL");
        }
    }

    public static String getStoredKey(Context context) {

        return getFilePath(context, STORED_KEY);
    }

    /**
     * 读取已保存的记录
     *
     * @param context
     * @return
     */
    static List<LogConfig> loadRecords(Context context) {

        List<LogConfig> records = null;
        try {
            // Locks the main Looper object only as a shared monitor, so loading is serialized with
            // other code that synchronizes on it; nothing runs on the main thread.
            synchronized (Looper.getMainLooper()) {
                records = new RecordStore(context, false).loadRecords();
            }
        } catch (Throwable pE) {
            pE.printStackTrace();
        }
        // Null when constructing or loading the store threw.
        return records;
    }

    /**
     * 检测堆栈信息是否包含指定的包名
     *
     * @param pNameList 需要检测的包名
     * @param pErrorMsg 当前的堆栈信息
     * @return
     */
    static boolean isStackFromPackage(String[] pNameList, String pErrorMsg) {

        if (null == pNameList || null == pErrorMsg) {
            return false;
        }
        try {
            // With names {"com.foo"} and the lines "java.lang.Error" then "at
            // com.foo.Bar.run(Bar.java:10)", the second line matches and true is returned; a line
            // containing "uncaughtException" seen before any match returns false.
            String[] sArr = pErrorMsg.split("\n");
            for (String sLine : sArr) {
                sLine = sLine.trim();
                if (isUncaughtLine(sLine)) {
                    return false;
                } else if (matchesStackLine(pNameList, sLine)) {
                    return true;
                }
            }
        } catch (Throwable pE) {
            pE.printStackTrace();
        }
        return false;
    }

    static boolean matchesStackLine(String[] pNameList, String pLine) {

        if (null != pNameList && null != pLine) {
            try {
                // Requires the name followed by a dot, so "com.foo" does not match a frame in
                // "com.foobar"; the uncaughtException test keeps handler frames out even when
                // called directly.
                for (String sName : pNameList) {
                    pLine = pLine.trim();
                    if (pLine.startsWith("at ") && pLine.contains(sName + ".") && pLine.endsWith(")")
                            && !pLine.contains("uncaughtException")) {
                        return true;
                    }
                }
            } catch (Throwable pE) {
                pE.printStackTrace();
            }
        }
        return false;
    }

    static boolean isUncaughtLine(String pLine) {

        // Empty or null lines return false, so the scan moves on instead of stopping.
        if (TextUtils.isEmpty(pLine)) {
            return false;
        } else if (pLine.contains("uncaughtException")) {
            return true;
        }
        return false;
    }
}
