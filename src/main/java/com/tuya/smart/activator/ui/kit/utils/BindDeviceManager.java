/*
 * Keeps one shared instance holding the two lists of a pairing session: devices that paired, and
 * activation-limit records for devices that failed. The success and failure calls append an entry
 * unless its id is already listed. The setters replace a list's contents, and onDestroy empties
 * both lists. setDataToBindDeviceSuccessPage hands both lists to the result manager, so entries
 * should be collected before it is called.
 */
package com.tuya.smart.activator.ui.kit.utils;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.result.api.TyActivatorResultManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class BindDeviceManager {
    protected List<DeviceBean> deviceList = new ArrayList<>();
    protected List<TyDeviceActiveLimitBean> failureList = new ArrayList<>();
    /**
     * Created lazily by getInstance; volatile so that a write made by one thread is seen by the
     * others.
     */
    protected static volatile BindDeviceManager ourInstance;

    public static BindDeviceManager getInstance() {
        if (ourInstance == null) {
            synchronized (BindDeviceManager.class) {
                ourInstance = new BindDeviceManager();
            }
        }
        return ourInstance;
    }

    /**
     * Deduplicates by getId: a bean whose id matches a listed one is dropped, so the first record
     * for each id is kept.
     */
    public void configDevFailure(TyDeviceActiveLimitBean deviceBean) {
        for (TyDeviceActiveLimitBean devicebean : failureList) {
            if (devicebean.getId().equals(deviceBean.getId())) {
                return;
            }
        }
        failureList.add(deviceBean);

    }

    /**
     * Same rule as configDevFailure, keyed by getDevId; the first bean with a given device id is
     * kept.
     */
    public void configDevSuccess(DeviceBean deviceBean) {
        for (DeviceBean devicebean : deviceList) {
            if (devicebean.getDevId().equals(deviceBean.getDevId())) return;
        }

        deviceList.add(deviceBean);
    }


    public void onDestroy() {
        if (deviceList != null) {
            deviceList.clear();
        }
        if (failureList != null) {
            failureList.clear();
        }
    }

    public List<DeviceBean> getDevList() {
        return deviceList;
    }

    public List<TyDeviceActiveLimitBean> getFailureList() {
        return failureList;
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list, so a list
     * obtained earlier from getDevList sees the new contents. No duplicate check is done here.
     */
    public void setDeviceList(List<DeviceBean> list) {
        deviceList.clear();
        deviceList.addAll(list);
    }

    public void setFailureList(List<TyDeviceActiveLimitBean> activeLimitBeans) {
        failureList.clear();
        failureList.addAll(activeLimitBeans);
    }

    /**
     * Passes the live list objects that the getters return, not copies.
     */
    public void setDataToBindDeviceSuccessPage() {
        TyActivatorResultManager.INSTANCE.setDeviceList(
            BindDeviceManager.getInstance().getDevList(),
            BindDeviceManager.getInstance().getFailureList());
    }
}
