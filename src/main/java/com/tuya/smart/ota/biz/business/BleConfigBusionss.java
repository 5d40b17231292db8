/*
 * Fetches a device's firmware upgrade information from the cloud by sending the device id to the
 * upgrade-info API at version 1.2, with a session required.
 */
package com.tuya.smart.ota.biz.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

import java.util.ArrayList;

public class BleConfigBusionss extends Business {
    private static final String TUYA_M_DEVICE_UPGRADE_INFO = "tuya.m.device.upgrade.info";

    /**
     * 获取设备升级信息
     *
     * @param devId    设备id
     * @param listener 回调
     */
    public void getUpgradeInfo(String devId, ResultListener<ArrayList<BLEUpgradeBean>> listener) {
        TuyaApiParams tuyaApiParams = new ApiParams(TUYA_M_DEVICE_UPGRADE_INFO, "1.2");
        tuyaApiParams.setSessionRequire(true);
        tuyaApiParams.putPostData("devId", devId);
        // The BLEUpgradeBean class argument tells the base class how to parse each array element
        // before the list reaches the listener.
        asyncArrayList(tuyaApiParams, BLEUpgradeBean.class, listener);
    }
}
