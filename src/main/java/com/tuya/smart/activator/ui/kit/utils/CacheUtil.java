/*
 * Writes and reads JSON cache files in a dt folder under the deletable cache directory, and adds
 * small helpers for density conversion and the package name. Each file name joins the given name,
 * a version string and the current language, so every language gets its own file.
 * cacheCategoryData and cacheWifiInfo serialize with fastjson and delete the whole folder when a
 * write fails. parseCategoryData reads a file back only when getFileState reports that it exists.
 */
package com.tuya.smart.activator.ui.kit.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.utils.AES;
import com.tuya.smart.utils.FileUtil;
import com.syteno.stencil.utils.StorageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class CacheUtil {

    public final static int FILE_STATE_VALID = 1;

    public final static int FILE_STATE_INVALID = 2;

    public final static int FILE_STATE_UNEXIST = 3;

    public final static String S_PS_AES_KEY = "YOUR_AES_KEY_16B";

    private CacheUtil() {
    }

    public final static String EZ_WIFI_CONFIG_INFO = "ez_wifi_config_info";

    /**
     * Appended to every cache file name; changing it leaves earlier files unreachable through
     * these methods.
     */
    private static String version = "2";

    private static final String CACHE_DT_PATH = File.separator + "dt";

    public static int dp2px(Context context, float dp) {

        float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
        // 28px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Returns null when the lookup throws; the exception is only printed.
     */
    public static synchronized String getPackageName(Context context) {
        PackageManager packageManager;
        PackageInfo packageInfo;
        String packageName = null;

        try {
            packageManager = context.getPackageManager();
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return packageName;
    }

    public static void cacheCategoryData(Context context, Object data, String fileName) {
        // 缓存目录不存在
        File graphDir = new File(getCachePath());
        if (!graphDir.exists()) {
            graphDir.mkdirs();
        }
        // The target file name comes from getCacheFile, so the same fileName written under another
        // language goes to a separate file.
        boolean isSuccess = FileUtil.byteToFile(JSON.toJSONBytes(data), getCacheFile(context, fileName));
        // 写入失败，清空已建缓存目录或残余文件
        if (!isSuccess) {
            // Deletes the entire dt folder, so other cached files written there are removed as
            // well.
            FileUtil.delete(graphDir);
        }
    }

    /**
     * Returns null both when the file is absent and when parsing throws, because the exception is
     * swallowed; callers cannot tell the two apart.
     */
    public static <T> T parseCategoryData(Context context, String fileName, Class<T> classz) {
        int fileState;

        fileState = getFileState(getCacheFile(context, fileName));
        if (fileState == FILE_STATE_VALID) {
            T result = null;
            String deviceListStr = FileUtil.readTxtFile(getCacheFile(context, fileName));
            try {
                result = JSON.parseObject(deviceListStr, classz);
            } catch (Exception ex) {
            }
            return result;
        }
        return null;
    }

    public static void cacheWifiInfo(Context context, String ssid, String pwd) {
        if (!TextUtils.isEmpty(ssid)) {
            Map<String, Object> map = new HashMap<>();
            map.put("wifiSsid", ssid);
            // Only the password is encrypted, using AES with the class key; the SSID is stored as
            // given. Nothing at all is written when the SSID is empty.
            map.put("wifiPass", AES.encryptString(pwd, S_PS_AES_KEY));
            boolean isSuccess;
            File graphDir = new File(getCachePath());
            // Called unconditionally; it has no effect when the folder already exists.
            graphDir.mkdirs();
            isSuccess = FileUtil.byteToFile(JSON.toJSONBytes(map), getCacheFile(context, EZ_WIFI_CONFIG_INFO));
            // 写入失败，清空已建缓存目录或残余文件
            if (!isSuccess) {
                FileUtil.delete(graphDir);
            }
        }
    }

    /**
     * Parts are joined with no separators: the name "cat", version "2" and language "en" give
     * <cachePath>cat2en.
     */
    public static String getCacheFile(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCachePath()).append(fileName);
        sb.append(version);
        sb.append(TyCommonUtil.getLang(context));
        return sb.toString();
    }

    /**
     * Always ends with a separator, so a file name can be appended directly.
     */
    public static String getCachePath() {
        return StorageUtil.getTuyaDeletableCacheDirectory() + CACHE_DT_PATH
            + File.separator;
    }

    /**
     * Only existence is checked, so any existing file, even an empty one, is reported as
     * FILE_STATE_VALID.
     */
    public static int getFileState(String cacheFile) {
        File file = new File(cacheFile);
        if (!file.exists()) {
            return FILE_STATE_UNEXIST;

        }

        return FILE_STATE_VALID;
    }
}
