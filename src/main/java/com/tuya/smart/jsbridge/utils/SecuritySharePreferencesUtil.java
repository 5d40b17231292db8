package com.tuya.smart.jsbridge.utils;

import android.content.Context;

import com.tuya.smart.android.base.mmkv.manager.MMKVManager;

/**
 * Key-value storage backed by MMKV, built with false as the third MMKVManager argument, unlike
 * SharedPreferencesUtil.
 */
public class SecuritySharePreferencesUtil {
    private MMKVManager mMMkvManager;

    /**
     * mmkvID selects the store; instances with the same ID work on the same data.
     */
    public SecuritySharePreferencesUtil(Context context, String mmkvID) {
        mMMkvManager = new MMKVManager(context, mmkvID, false);
    }

    /**
     * 清除sharedPreferences文件
     */
    public void clear() {
        mMMkvManager.clear();
    }

    /**
     * 获取Boolean值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        return mMMkvManager.getBoolean(key, defaultValue);
    }

    /**
     * 获取int值
     *
     * @param key
     * @param defaultValue
     * @return
     */
    public int getIntValue(String key, int defaultValue) {
        return mMMkvManager.getInt(key, defaultValue);
    }

    /**
     * getLongValue
     *
     * @param key
     * @param defaultVaule
     * @return
     */
    public long getLongValue(String key, long defaultVaule) {
        return mMMkvManager.getLong(key, defaultVaule);
    }

    /**
     * get String Value
     *
     * @param key
     * @param defaultVaule
     * @return
     */
    public String getStringValue(String key, String defaultVaule) {
        return mMMkvManager.getString(key, defaultVaule);
    }

    /**
     * putBooleanValue
     *
     * @param key
     * @param value
     */
    public void putBooleanValue(String key, boolean value) {
        mMMkvManager.putBoolean(key, value);
    }

    /**
     * putIntValue
     *
     * @param key
     * @param value
     */
    public void putIntValue(String key, int value) {
        mMMkvManager.putInt(key, value);
    }

    /**
     * putLongValue
     *
     * @param key
     * @param value
     */
    public void putLongValue(String key, long value) {
        mMMkvManager.putLong(key, value);
    }

    /**
     * put String value
     *
     * @param key
     * @param value
     */
    public void putStringValue(String key, String value) {
        mMMkvManager.putString(key, value);
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public void remove(String key) {
        mMMkvManager.remove(key);
    }
}
