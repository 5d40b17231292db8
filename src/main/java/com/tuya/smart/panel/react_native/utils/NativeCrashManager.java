/*
 * Singleton that ties native crash callbacks to a statistics event and writes crash text files.
 * Creating the instance registers a callback. When a crash log contains libv8android in any letter
 * case, the callback sends the device info last stored by reportDevInfo. reportDevInfo must run
 * before a crash for that event to carry the info; until then mDevInfo is null. writeCrashFile
 * appends messages to a text file, per context and per minute, under the app's external Downloads
 * folder.
 */
package com.tuya.smart.panel.react_native.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.tuya.smart.android.common.utils.FileUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.crashcaught.ICrashCallback;
import com.tuya.smart.crashcaught.TuyaCrash;
import com.tuya.smart.statapi.StatService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class NativeCrashManager {

    private Map<String, Object> mDevInfo;

    /**
     * Copies a bundle into a map of toString values, skipping null entries; a null bundle gives an
     * empty map.
     */
    private Map<String, Object> convert(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle == null) return map;
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            Object object = bundle.get(key);
            if (object != null) {
                map.put(key, object.toString());
            }
        }
        return map;
    }

    private NativeCrashManager() {
        TuyaCrash.registerNativeCrashCallback(new ICrashCallback() {
            @Override
            public void onResult(String absolutePath, String s, String s1) {
                try {
                    File crashLog = new File(absolutePath);
                    if (!crashLog.exists())
                        return;
                    // Reads the whole log into memory and lowercases it, so the library name
                    // matches whatever its case in the log; any failure here is swallowed by the
                    // outer catch.
                    String crashInfo = new String(FileUtil.readFile(crashLog, 0, (int) crashLog.length()));
                    crashInfo = crashInfo.toLowerCase();
                    if (crashInfo.contains("libv8android")) {
                        reportRnNativeCrash();    //try上报
                    }
                }catch (Throwable ignored){

                }
            }
        });

    }

    /**
     * Replaces any previously stored info with the bundle's entries plus the activity's hash code,
     * which tells one RN activity's report from another. If the activity is null, the map keeps
     * the bundle entries without the hash and the error is ignored.
     */
    public void reportDevInfo(Activity activity, Bundle bundle) {
        try {
            mDevInfo = convert(bundle);
            mDevInfo.put("rnActivityHash", String.valueOf(activity.hashCode()));
        } catch (Throwable ignored) {
        }
    }

    public void reportRnNativeCrash() {
        try {
            StatService statService = MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
            // Sent through the synchronous call from the crash callback; any failure, including a
            // missing service, is swallowed.
            statService.reportEventSync("SyteNoRnNativeCrash", "Event", mDevInfo);
        } catch (Throwable ignored) {
        }
    }

    public void writeCrashFile(Context context, String message) {
        // File name is the context's hash code, a dash and the time to the minute, so messages
        // from one context within the same minute land in one file.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/Crash/", context.hashCode() + "-" + formatDate(System.currentTimeMillis()) + ".txt");
        // An existing file is appended to; otherwise the parent directories and the file are
        // created first, and an IO failure there only prints a stack trace.
        if (file.exists()) {
            writeFile(file, message);
        } else {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
                writeFile(file, message);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void writeFile(File crashFile, String message) {
        OutputStream outputStream = null;
        try {
            // Opened in append mode, so each write adds to the file instead of replacing it; bytes
            // use the platform default charset.
            outputStream = new FileOutputStream(crashFile, true);
            outputStream.write(message.getBytes());
            outputStream.flush();
        } catch (Exception throwable) {
            throwable.printStackTrace();
        } finally {
            // Closed in finally so the stream is released even when the write fails.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String formatDate(long time) {
        String format = "yyyy-MM-dd-HH:mm";
        // A fixed US locale keeps the digits and separators in file names the same whatever the
        // device language.
        DateFormat formatter = new SimpleDateFormat(format, Locale.US);
        String date = null;
        try {
            date = formatter.format(new Date(time));
        } catch (Exception ex) {

        }
        return date;
    }


    /**
     * The holder class defers construction, and with it the callback registration, until the
     * holder is first used through getInstance.
     */
    public static class Holder {
        public static NativeCrashManager instance = new NativeCrashManager();
    }

    public static NativeCrashManager getInstance() {
        return Holder.instance;
    }
}
