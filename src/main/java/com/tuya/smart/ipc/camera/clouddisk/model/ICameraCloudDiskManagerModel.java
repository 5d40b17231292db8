package com.tuya.smart.ipc.camera.clouddisk.model;

/** The cloud disk's service: its state, and its page (managing or ordering it). */
public interface ICameraCloudDiskManagerModel {
    void getCloudDiskServiceStatus();

    void getCloudStorageUrl(String params);

    void onDestroy();
}
