// Stand-in for the cloud SDK (not served): ITuyaBlueMeshDevice, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMesh;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaBlueMeshDevice extends com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMesh {
    default DeviceBean getMeshSubDevBeanByNodeId(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMeshSubDevBeanByNodeId", arg0); return null; }
    default void addGroup(String name, String vendorId, String localId, com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("addGroup", name, vendorId, localId, callback); }
    default void onDestroy() { }
    default void publishDps(String vendorId, String nodeId, com.tuya.smart.android.blemesh.bean.DpsParseBean dps, IResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("publishDps", vendorId, nodeId, dps, callback); }
    default void publishRawData(byte[] data, IResultCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("publishRawData", data, callback); }
    default void queryAllOnLineStatusByLocal(Object arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryAllOnLineStatusByLocal", arg0); }
    default void querySubDevStatusByLocal(String arg0, String arg1, Object arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("querySubDevStatusByLocal", arg0, arg1, arg2); }
    /** A mesh device's reports as a device listener (the scene SDK's form); there is no mesh radio here. */
    default void registerMeshDevListener(com.tuya.smart.sdk.api.IDevListener listener) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerMeshDevListener", listener); }
    default void registerMeshDevListener(IMeshDevListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerMeshDevListener", arg0); }
    default <T> T renameMeshSubDev(String arg0, String arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("renameMeshSubDev", arg0, arg1, arg2); return null; }
    default void unRegisterMeshDevListener() { }
}
