/*
 * Wraps the parent secure preferences store so each named store is wiped once and then gated by a
 * marker flag. The constructor opens a shared MMKV store named by SPU_IPC. If no true flag is kept
 * there under this instance's name, it calls clear() and writes that flag. Every typed put and get
 * then passes to the parent only while the shared store contains that name; otherwise writes are
 * dropped and reads return the caller's default. Device config strings go through PreferencesUtil
 * instead and skip this gate.
 */
package com.tuya.smart.camera.utils.chaos;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tuya.smart.android.base.mmkv.manager.MMKVManager;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.syteno.stencil.utils.SecuritySharePreferencesUtil;

public class SDKSharePreferencesUtil extends SecuritySharePreferencesUtil {
    public static final String SPU_IPC = "ipc_sharePreference";
    public final String name;
    /**
     * Static, so all instances share it and each constructor replaces it with a new manager. It
     * stays null until the first instance is built, and until then every accessor falls back as if
     * unmarked.
     */
    public static MMKVManager mMMkvManager;

    public SDKSharePreferencesUtil(@NonNull Context context, String spName) {
        super(context, spName, true);
        mMMkvManager = new MMKVManager(context, SPU_IPC);

        name = spName;

        // A missing flag reads as false, so the first construction for a name clears the store;
        // later ones find the flag already true and keep the data.
        if (!mMMkvManager.getBoolean(name, false)) {
            clear();
            mMMkvManager.putBoolean(name, true);
        }
    }

    public void putBooleanValue(String key, boolean value) {
        if (null == mMMkvManager) {
            return;
        }
        // Writes are dropped silently when the marker for this name is absent from the shared
        // store.
        if (mMMkvManager.contains(name)) {
            super.putBooleanValue(key, value);
        }
    }

    public boolean getBooleanValue(String key, boolean defaultValue) {
        if (null == mMMkvManager) {
            return defaultValue;
        }
        if (mMMkvManager.contains(name)) {
            return super.getBooleanValue(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void putIntValue(String key, int value) {
        if (null == mMMkvManager) {
            return;
        }
        if (mMMkvManager.contains(name)) {
            super.putIntValue(key, value);
        }
    }

    public int getIntValue(String key, int defaultValue) {
        if (null == mMMkvManager) {
            return defaultValue;
        }
        if (mMMkvManager.contains(name)) {
            return super.getIntValue(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void putLongValue(String key, long value) {
        if (null == mMMkvManager) {
            return;
        }
        if (mMMkvManager.contains(name)) {
            super.putLongValue(key, value);
        }
    }

    public long getLongValue(String key, long defaultValue) {
        if (null == mMMkvManager) {
            return defaultValue;
        }
        if (mMMkvManager.contains(name)) {
            return super.getLongValue(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void putStringValue(String key, String value) {
        if (null == mMMkvManager) {
            return;
        }
        if (mMMkvManager.contains(name)) {
            super.putStringValue(key, value);
        }
    }

    public String getStringValue(String key, String defaultValue) {
        if (null == mMMkvManager) {
            return defaultValue;
        }
        if (mMMkvManager.contains(name)) {
            return super.getStringValue(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Empties the shared marker store rather than the parent store. If the markers go with it,
     * every instance's reads and writes fall back to defaults until the constructor runs again for
     * that name.
     */
    public void clearAll() {
        if (null == mMMkvManager) {
            return;
        }
        mMMkvManager.clear();
    }

    /**
     * The key is the device id plus "_ipc_config", so devId "cam1" reads "cam1_ipc_config";
     * neither the marker gate nor mMMkvManager is consulted here or in the setter.
     */
    public String getConfigInFoByDevice(String devId) {
        return PreferencesUtil.getString(devId + "_ipc_config");
    }

    public void setConfigInfoByDevice(String devId, String configParams) {
        PreferencesUtil.set(devId + "_ipc_config", configParams);
    }
}
