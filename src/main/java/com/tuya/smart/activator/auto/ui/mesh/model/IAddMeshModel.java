package com.tuya.smart.activator.auto.ui.mesh.model;

import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/** Adding found nodes into the home's mesh network: the network, the run, its progress and its devices. */
public interface IAddMeshModel {
    int checkBluetooth();

    void queryAndCreateMeshList(String meshName);

    void createMesh(String meshName);

    void addMeshDevice(BlueMeshBean meshAddBean);

    int getConfigProgress();

    ArrayList<DeviceBean> getAddDevice();
}
