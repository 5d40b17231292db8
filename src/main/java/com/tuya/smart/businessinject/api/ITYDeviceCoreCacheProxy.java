package com.tuya.smart.businessinject.api;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.HashMap;
import java.util.List;

/** The device core's cache of devices, groups and mesh instances. */
public interface ITYDeviceCoreCacheProxy {
    List<DeviceBean> getGroupDeviceList(long gid);

    GroupBean getGroupBean(long gid);

    ITuyaGroup getTuyaGroup(long gid);

    ITuyaDevice getTuyaDevice(String devId);

    DeviceBean getDeviceBean(String devId);

    HashMap<String, ProductRefBean> getProductRefList();

    ProductBean getProductBean(String uuid);

    ProductStandardConfig getStandardProductConfig(String dataFrom);

    void removeDevice(String devId, IResultCallback callback);

    ISigMeshManager getMiveRenInstance();

    void dismissGroup(long id, IResultCallback callback);

    ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String cacheKey);

    ITuyaBlueMeshDevice newMiveRenDeviceInstance(String cacheKey);

    ITuyaBlueMeshGroup newBlueMeshGroupInstance(long id);

    ITuyaBlueMeshGroup newMiveRenGroupInstance(long id);
}
