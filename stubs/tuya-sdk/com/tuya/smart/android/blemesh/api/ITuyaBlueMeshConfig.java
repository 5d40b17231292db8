// Stand-in for the cloud SDK (not served): ITuyaBlueMeshConfig, written from its callers.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaSigMeshActivatorBuilder;

public interface ITuyaBlueMeshConfig {
    default com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator newActivator(TuyaBlueMeshActivatorBuilder arg0) { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator.class); }
    default <T> T newSigActivator(TuyaSigMeshActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newSigActivator", arg0); return null; }
    default ITuyaBlueMeshSearch newTuyaBlueMeshSearch(SearchBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newTuyaBlueMeshSearch", arg0); return new ITuyaBlueMeshSearch() { }; }
    default <T> T newWifiActivator(TuyaBlueMeshActivatorBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newWifiActivator", arg0); return null; }
}
