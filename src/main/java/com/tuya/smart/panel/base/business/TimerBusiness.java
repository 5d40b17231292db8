/*
 * Sends an asynchronous request to the "tuya.m.device.timezone.update" API, version 1.0. The
 * request posts the device id together with the id returned by TyCommonUtil.getTimeZoneId(). No
 * result listener is passed, so the outcome is not observed here.
 */
package com.tuya.smart.panel.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class TimerBusiness extends Business {

    private static String TUYA_M_DEVICE_TIMEZONE_UPDATE = "tuya.m.device.timezone.update";

    /**
     * 更新设备时区
     *
     * @param devId
     */
    public void updateDevTimeZone(String devId) {
        TuyaApiParams tuyaApiParams = new ApiParams(TUYA_M_DEVICE_TIMEZONE_UPDATE, "1.0");
        tuyaApiParams.putPostData("devId", devId);
        tuyaApiParams.putPostData("timezoneId", TyCommonUtil.getTimeZoneId());
        asyncRequest(tuyaApiParams);
    }
}
