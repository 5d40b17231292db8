// Stand-in for the cloud SDK (not served): ITuyaSigMeshClient, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.sdk.bean.SigMeshBean;

public interface ITuyaSigMeshClient {
    default void destroyMesh(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("destroyMesh", arg0); }
    default MeshClientStatusEnum getStatus() { return null; }
    default void initMesh(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("initMesh", arg0); }
    default void initMesh(String meshId, boolean debug) { com.tuya.smart.home.sdk.LocalCloud.notSupported("initMesh", meshId, debug); }
    default void startClient(SigMeshBean arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startClient", arg0); }
    default void startClient(SigMeshBean arg0, long arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startClient", arg0, arg1); }
    default void startSearch() { }
    default void stopClient() { }
    default void stopSearch() { }
}
