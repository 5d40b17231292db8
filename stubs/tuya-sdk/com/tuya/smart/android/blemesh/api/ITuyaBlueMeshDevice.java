// Stand-in for the cloud SDK (not served): ITuyaBlueMeshDevice, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.scene.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaBlueMeshDevice {
    default DeviceBean getMeshSubDevBeanByNodeId(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMeshSubDevBeanByNodeId", arg0); return null; }
    default <T> T multicastDps(String arg0, String arg1, String arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("multicastDps", arg0, arg1, arg2, arg3); return null; }
    default void onDestroy() { }
    default <T> T publishDps(String arg0, String arg1, String arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("publishDps", arg0, arg1, arg2, arg3); return null; }
    default void queryAllOnLineStatusByLocal(Object arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryAllOnLineStatusByLocal", arg0); }
    default void querySubDevStatusByLocal(String arg0, String arg1, Object arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("querySubDevStatusByLocal", arg0, arg1, arg2); }
    default void registerMeshDevListener(IMeshDevListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerMeshDevListener", arg0); }
    default void removeMeshSubDev(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("removeMeshSubDev", arg0, arg1); }
    default <T> T renameMeshSubDev(String arg0, String arg1, IResultCallback arg2) { com.tuya.smart.home.sdk.LocalCloud.notSupported("renameMeshSubDev", arg0, arg1, arg2); return null; }
    default void unRegisterMeshDevListener() { }
}
