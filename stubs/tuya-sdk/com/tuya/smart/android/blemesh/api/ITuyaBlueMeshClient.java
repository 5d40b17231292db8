// Stand-in for the cloud SDK (not served): ITuyaBlueMeshClient, written from its callers.
package com.tuya.smart.android.blemesh.api;

public interface ITuyaBlueMeshClient {
    default void startClient(com.tuya.smart.sdk.bean.BlueMeshBean arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("startClient", arg0); }
    default void stopClient() { }
}
