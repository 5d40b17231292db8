package com.tuya.smart.ipc.camera.clouddisk.model;

import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;

/** The camera's cloud disk: its service, space, devices and page, and switching a device's storing. */
public interface ICameraCloudDiskModel {
    void getCloudDiskCapacity();

    void getCloudDiskProperty();

    void getCloudDiskServiceStatus();

    void getCloudStorageUrl();

    void setCloudDiskProperty(DiskSubIdPropertyBean diskSubIdPropertyBean, boolean openStatus);

    void onDestroy();
}
