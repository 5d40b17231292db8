package com.tuya.smart.ipc.camera.clouddisk.view;

/** The cloud disk's service screen: the service's state text, its name and its end. */
public interface ICameraCloudDiskManagerView {
    void showCloudDiskService(int serviceStatusStringId, String servedName, String expiredTime);
}
