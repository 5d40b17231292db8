// Stand-in for the cloud SDK (not served): ITuyaBlueMeshGroup, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.ITuyaGroup;

public interface ITuyaBlueMeshGroup extends com.tuya.smart.sdk.api.ITuyaGroup {
    default void queryDeviceInGroupByLocal(com.tuya.smart.android.blemesh.callback.ILocalQueryGroupDevCallback callback) { com.tuya.smart.home.sdk.LocalCloud.notSupported("queryDeviceInGroupByLocal", callback); }

}
