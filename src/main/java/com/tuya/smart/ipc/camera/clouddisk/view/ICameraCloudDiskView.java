package com.tuya.smart.ipc.camera.clouddisk.view;

import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean;

import java.util.List;

/** The camera's cloud disk screen: the service's state, its space, its devices and their switches. */
public interface ICameraCloudDiskView {
    void showActivationCloudDisk();

    void showExpiredCloudDisk();

    void showUnOpenedCloudDisk();

    void showActivationCloudDiskCapacity(String usedCapacity, String capacity, String serviceName, String expiredTime);

    void showActivationCloudDiskProperty(String usedDeviceCount, String deviceCount, List<DiskSubIdPropertyBean> propertyList);

    void setDiskStatus(DiskSubIdPropertyBean subId);
}
