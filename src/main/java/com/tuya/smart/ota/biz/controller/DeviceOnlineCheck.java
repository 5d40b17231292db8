/*
 * Waits for one device to become locally online and reports the outcome once. checkoutLocalOnline
 * answers at once from the cached device; otherwise it stores the id and callback, posts a false
 * result on the main thread after the timeout, and registers a status listener that reports true
 * on the first online event. Either result runs destroy, which cancels the other path.
 */
package com.tuya.smart.ota.biz.controller;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.ota.listener.OnlineCheckCallback;
import com.tuya.smart.panel.ota.listener.TuyaDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceOnlineCheck {
    private Handler mHandler;
    private String mDevId;
    private OnlineCheckCallback checkCallback;

    private TuyaDevListener tuyaDevListener = new TuyaDevListener() {
        @Override
        public void onStatusChanged(String devId, boolean online) {
            if (online) {
                onResult(true);
            }
        }
    };

    public DeviceOnlineCheck() {
        mHandler = new Handler(Looper.getMainLooper());
        mDevId = null;
    }

    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin manager = PluginManager.service(ITuyaDevicePlugin.class);
        if (null == manager) return null;
        return manager.getDevListCacheManager().getDev(devId);
    }

    private ITuyaDevice getTuyaDevice() {
        ITuyaDevicePlugin manager = PluginManager.service(ITuyaDevicePlugin.class);
        if (null == manager) return null;
        return manager.newDeviceInstance(mDevId);
    }

    /**
     * Calls back first and then destroys, which clears checkCallback and the pending timeout, so
     * the callback gets at most one result per check.
     */
    private void onResult(boolean isOnline) {
        if (checkCallback != null) {
            checkCallback.onResult(isOnline);
        }
        destroy();
    }


    public void checkoutLocalOnline(long timeout, String devId, OnlineCheckCallback callback) {
        DeviceBean gwDevBean = getDeviceBean(devId);
        // The two early answers store no callback and register nothing, so destroy has nothing to
        // undo afterwards.
        if (null == gwDevBean) {
            if (callback != null) callback.onResult(false);
            return;
        }
        if (gwDevBean.getIsLocalOnline()) {
            if (callback != null) callback.onResult(true);
            return;
        }
        mDevId = devId;
        checkCallback = callback;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onResult(false);
            }
        }, timeout);

        if (getTuyaDevice() != null) {
            getTuyaDevice().registerDevListener(tuyaDevListener);
        }
    }

    /**
     * Can also run before any check has started: with mDevId empty it skips unregistering and only
     * clears the handler and the fields.
     */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(mDevId)) {
            if (getTuyaDevice() != null) {
                getTuyaDevice().unRegisterDevListener();
            }
        }
        mDevId = null;
        checkCallback = null;
    }
}
