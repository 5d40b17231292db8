package com.tuya.smart.commonbiz.api.infrared;

/** Told when a gateway's sub-device display setting changes or is removed. */
public interface OnInfraredSubDevDisplaySettingsListener {
    void onDisplaySettingsChanged(Long homeId, String gwId, Boolean shown);

    void onDisplaySettingsRemoved(Long homeId, String gwId);
}
