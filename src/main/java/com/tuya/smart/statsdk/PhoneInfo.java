/*
 * Builds the device snapshot map that goes with statistics. The environment and a UTC timestamp
 * are always present, and fullData adds brand, memory, disk and CPU details gathered through
 * PhoneUtils.
 */
package com.tuya.smart.statsdk;

import android.os.Build;
import android.os.SystemClock;

import com.tuya.smart.statsdk.utils.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

class PhoneInfo {


    private PhoneInfo() {
    }

    public static Map<String, Object> getInfo(boolean fullData) {
        Map<String, Object> info = new HashMap<>(12);
        info.put("env", AnalysisManager.getEnv());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Uses the provider's clock rather than the local one, so a timestamp of 0 formats as
        // 1970-01-01 00:00:00.
        String date = formatter.format(new Date(AnalysisManager.getApiProvider().getCurrentTimeStamp()));
        info.put("utc", date);
        if (fullData) {
            info.put("brand", Build.BRAND);
            info.put("cpuUsage", "");
            info.put("memoryUsage", PhoneUtils.getMemoryUsage());
            info.put("fps", "");
            // Holds the calling thread's CPU time in milliseconds, as a string.
            info.put("appStartTimeConsuming", String.valueOf(SystemClock.currentThreadTimeMillis()));
            info.put("disk", PhoneUtils.getDiskUsage());
            info.put("cpuArch", Build.CPU_ABI);
        }
        return info;
    }

}
