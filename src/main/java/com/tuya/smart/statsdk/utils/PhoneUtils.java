/*
 * Reads device figures from the Android framework and from /proc files: free and total internal
 * storage, battery level, RAM usage and whether an su binary is present. Storage comes back as raw
 * kilobyte counts or as formatted GB strings, and RAM only as a formatted GB string. PhoneInfo
 * puts the memory and disk GB strings into its snapshot.
 */
package com.tuya.smart.statsdk.utils;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhoneUtils {

    /**
     * 获取内部存储剩余空间大小(KB为单位)
     */
    public static long getAvailableInternalMemorySize() {
        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long availableBlocks = statFs.getAvailableBlocks();
        // Bytes are block size times free blocks. For example, 4096 × 262144 = 1073741824 bytes,
        // which is returned as 1048576 KB.
        long abc = blockSize * availableBlocks;
        return abc / 1024;
    }

    /**
     * 获取Android系统电池电量，低于API 21时返回0
     */
    public static int getBatterManager(Context context) {
        int battryLevel = 0;
        BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Capacity is the remaining charge as a percentage.
            battryLevel = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return battryLevel;

    }

    public static String getCpuUsege(){
        BufferedReader br = null;
        File file=new File("proc/stat");
        List<String> cpus = new ArrayList<>();
        try {
            FileReader fr = new FileReader(file);
            br = new BufferedReader(fr);
            String line = null;
            while((line=br.readLine())!=null){
                if(line.contains("cpu")){
                    String[] cpuInfos=line.substring(line.indexOf("u")+1).split(" ");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取磁盘大小(KB为单位)
     */
    public static long getTotalInternaltorageSize() {
        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long blockSize1 = statFs.getBlockCount();
        // Uses the same StatFs math as the free-space method but with the total block count, so
        // the result is the whole data partition in KB.
        long abc = blockSize * blockSize1;
        return abc / 1024;
    }

    /**
     * 获取磁盘使用情况
     */
    public static String getDiskUsage() {
        // Divides KB by 1024 twice to get GB. For example, 2097152 KB prints as 2.0.
        return "Available:" + (float) PhoneUtils.getAvailableInternalMemorySize() / 1024f / 1024f + "/Total:"
                + (float) PhoneUtils.getTotalInternaltorageSize() / 1024f / 1024f + " GB";
    }

    /**
     * 获取手机内存使用情况
     */
    public static String getMemoryUsage() {
        String memoryStr = "";
        File file = new File("/proc/meminfo");
        String memTotal = "0";
        String memAvailable = "0";
        try {
            FileReader fr = new FileReader(file);
            BufferedReader br = new BufferedReader(fr);
            String line = null;
            while ((line = br.readLine()) != null) {
                if (line.contains("MemTotal:")) {
                    memTotal = line.substring(line.indexOf(":") + 1);
                } else if (line.contains("MemAvailable:")) {
                    memAvailable = line.substring(line.indexOf(":") + 1);
                    // The scan stops at MemAvailable, so MemTotal is captured only if it appears
                    // earlier in the file.
                    break;
                }
            }
        } catch (IOException e) {
            // On a read failure both values stay "0", which still parses and gives a zero result.
            e.printStackTrace();
        }
        try {
            // Strips spaces and the kb unit before parsing. For example, "    3882044 kB" becomes
            // 3882044, shown as about 3.7 GB after two divisions by 1024.
            memAvailable = memAvailable.replace(" ", "").toLowerCase();
            memAvailable = memAvailable.replace("kb", "");
            float totalavailable = Float.parseFloat(memAvailable);
            memTotal = memTotal.replace(" ", "").toLowerCase();
            memTotal = memTotal.replace("kb", "");
            float total = Float.parseFloat(memTotal);
            memoryStr = "Available:" + (totalavailable / 1024f) / 1024f + "/Total:" + (total / 1024f) / 1024f + "GB";
        } catch (Exception e) {
            // Any value that cannot be parsed makes the whole result an empty string.
            return "";
        }
        return memoryStr;
    }

    public static boolean isRoot() {
        boolean mIsRoot = false;
        try {
            // Reports root only by checking for su in /system/bin or /system/xbin, and an
            // exception leaves the result false.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                mIsRoot = false;
            } else {
                mIsRoot = true;
            }
        } catch (Exception e) {
        }
        return mIsRoot;
    }
}
