package com.tuya.smart.camera.base.utils;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/** A camera's device information as the panels read it. */
public class DeviceInfoUtils {

    /** The time zone id the camera is set to (such as "Europe/Berlin"); null for an unknown camera or none. */
    public static String getDeviceTimezoneId(String devId) {
        DeviceBean bean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        return bean == null ? null : bean.getTimezoneId();
    }
}
