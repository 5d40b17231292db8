// Stand-in for the cloud SDK (not served): ITuyaBlueMeshGroup, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.scene.api.IResultCallback;

public interface ITuyaBlueMeshGroup {
    default <T> T dismissGroup(IResultCallback arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("dismissGroup", arg0); return null; }
    default void onDestroy() { }
    default void registerGroupListener(Object arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerGroupListener", arg0); }
    default <T> T renameGroup(String arg0, IResultCallback arg1) { com.tuya.smart.home.sdk.LocalCloud.notSupported("renameGroup", arg0, arg1); return null; }
    default void unRegisterGroupListener() { }
}
