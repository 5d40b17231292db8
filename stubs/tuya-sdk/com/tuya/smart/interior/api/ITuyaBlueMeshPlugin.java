// Stand-in for the cloud SDK (not served): ITuyaBlueMeshPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.blemesh.IMeshCommonControl;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;

public interface ITuyaBlueMeshPlugin {
    default ITuyaDeviceActivator getActivatorInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaDeviceActivator.class); }
    default ITuyaDeviceListManager getDevListCacheManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaDeviceListManager.class); }
    default IMeshCommonControl getMeshControl(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMeshControl", arg0); return com.tuya.sdk.core.PluginManager.service(IMeshCommonControl.class); }
    default IBlueMeshManager getMeshInstance() { return com.tuya.sdk.core.PluginManager.service(IBlueMeshManager.class); }
    default ITuyaBlueMeshStatus getMeshStatusInstance() { return (meshId, nodeId) -> null; }
    default ISigMeshManager getMiveRenInstance() { return com.tuya.sdk.core.PluginManager.service(ISigMeshManager.class); }
    default ITuyaMqttChannel getMqttChannelInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaMqttChannel.class); }
    default <T> T getSyteNoDeviceInstance() { return null; }
    default ITuyaBleManager getTuyaBleManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaBleManager.class); }
    default ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshDeviceInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaBlueMeshDevice.class); }
    default <T> T newBlueMeshLocalGroupInstance(String localId, String meshId, String vendorId) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshLocalGroupInstance", localId); return null; }
    default <T> T newBlueMeshLocalGroupInstance(com.tuya.smart.android.blemesh.builder.MeshLocalGroupBuilder builder) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshLocalGroupInstance", builder); return null; }
    default <T> T newBlueMeshGroupInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshGroupInstance", arg0); return null; }
    default ITuyaGateway newGatewayInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGatewayInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaGateway.class); }
    default ITuyaBlueMeshDevice newMiveRenDeviceInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newMiveRenDeviceInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaBlueMeshDevice.class); }
    default <T> T newMiveRenGroupInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newMiveRenGroupInstance", arg0); return null; }
    default ITuyaBlueMeshOta newOtaManagerInstance(TuyaBlueMeshOtaBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newOtaManagerInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaBlueMeshOta.class); }
    default com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig getTuyaBlueMeshConfig() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig.class); }
    default com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient getTuyaBlueMeshClient() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient.class); }
    default com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient getTuyaMiveRenClient() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient.class); }
}
