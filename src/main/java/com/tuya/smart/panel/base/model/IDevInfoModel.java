package com.tuya.smart.panel.base.model;

/** The rows of a device's information screen: fetched for a device, reported to the presenter's handler. */
public interface IDevInfoModel {
    void getData(String devId);

    void onDestroy();
}
