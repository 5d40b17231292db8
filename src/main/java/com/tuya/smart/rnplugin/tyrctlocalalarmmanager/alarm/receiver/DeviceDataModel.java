/*
 * Holds its own DeviceBusiness, created with each instance, and forwards family lookups by device
 * id to it. The caller's listener is passed straight through, so results arrive however that
 * business delivers them.
 */
package com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.receiver;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.rnplugin.tyrctlocalalarmmanager.alarm.business.DeviceBusiness;
import com.tuya.smart.sdk.bean.GroupBean;

public class DeviceDataModel {

    private DeviceBusiness mDeviceBusiness;

    public DeviceDataModel() {
        mDeviceBusiness = new DeviceBusiness();
    }

    public void getFamilyByDevice(String deviceId, Business.ResultListener<GroupBean> listener){
        mDeviceBusiness.getFamilyByDevice(deviceId, listener);
    }
}
