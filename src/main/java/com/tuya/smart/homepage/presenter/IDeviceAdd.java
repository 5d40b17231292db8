package com.tuya.smart.homepage.presenter;

/** Told when a device was added to the home (the scene recommendation handler passes on the device's id). */
public interface IDeviceAdd {

    void onDeviceAdd(String deviceId);
}
