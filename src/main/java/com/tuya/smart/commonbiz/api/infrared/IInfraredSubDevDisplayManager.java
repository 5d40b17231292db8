package com.tuya.smart.commonbiz.api.infrared;

/** Whether an infrared gateway's sub-devices show in a home's device list (a setting per home and gateway). */
public interface IInfraredSubDevDisplayManager {
    void clearSettingsMemoryCache();

    boolean getInfraredSubDevDisplaySettings(Long homeId, String devId);

    void registerInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener);

    void removeInfraredSubDevDisplaySettings(Long homeId, String gwId);

    void unregisterInfraredSubDevDisplaySettingsListener(OnInfraredSubDevDisplaySettingsListener listener);

    void updateInfraredSubDevDisplaySettings(Long homeId, String gwId, Boolean shown);
}
