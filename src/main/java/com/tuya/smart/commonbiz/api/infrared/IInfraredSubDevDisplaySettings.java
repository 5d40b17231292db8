package com.tuya.smart.commonbiz.api.infrared;

/** The stored display settings of infrared gateways' sub-devices, per home. */
public interface IInfraredSubDevDisplaySettings {
    void clearMemCache();

    boolean get(Long homeId, String devId);

    boolean remove(Long homeId, String gwId);

    boolean update(Long homeId, String gwId, Boolean shown);
}
