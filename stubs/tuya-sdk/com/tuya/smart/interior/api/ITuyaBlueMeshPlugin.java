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
    /** The mesh radio of the node's mesh: a group's data points, sent to its local address, go to each of its members. */
    default IMeshCommonControl getMeshControl(String devId) {
        return new IMeshCommonControl() {
            @Override
            public <T> T multicastDps(String localId, String category, String dps, com.tuya.smart.sdk.api.IResultCallback callback) {
                try {
                    com.tuya.smart.home.sdk.LocalCloud.get().multicastDps(devId, localId, dps);
                    callback.onSuccess();
                } catch (com.tuya.smart.home.sdk.LocalCloud.CloudException e) {
                    callback.onError(e.code, e.getMessage());
                }
                return null;
            }
        };
    }
    default IBlueMeshManager getMeshInstance() { return com.tuya.sdk.core.PluginManager.service(IBlueMeshManager.class); }
    default ITuyaBlueMeshStatus getMeshStatusInstance() { return (meshId, nodeId) -> null; }
    default ISigMeshManager getMiveRenInstance() { return com.tuya.sdk.core.PluginManager.service(ISigMeshManager.class); }
    default ITuyaMqttChannel getMqttChannelInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaMqttChannel.class); }
    default <T> T getSyteNoDeviceInstance() { return null; }
    default ITuyaBleManager getTuyaBleManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaBleManager.class); }
    default ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshDeviceInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaBlueMeshDevice.class); }
    default <T> T newBlueMeshLocalGroupInstance(String localId, String meshId, String vendorId) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshLocalGroupInstance", localId); return null; }
    default <T> T newBlueMeshLocalGroupInstance(com.tuya.smart.android.blemesh.builder.MeshLocalGroupBuilder builder) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshLocalGroupInstance", builder); return null; }
    @SuppressWarnings("unchecked")
    default <T> T newBlueMeshGroupInstance(long groupId) { return (T) com.tuya.smart.home.sdk.TuyaHomeSdk.newBlueMeshGroupInstance(groupId); }
    default ITuyaGateway newGatewayInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGatewayInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaGateway.class); }
    default ITuyaBlueMeshDevice newMiveRenDeviceInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newMiveRenDeviceInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaBlueMeshDevice.class); }
    @SuppressWarnings("unchecked")
    default <T> T newMiveRenGroupInstance(long groupId) { return (T) com.tuya.smart.home.sdk.TuyaHomeSdk.newMiveRenGroupInstance(groupId); }
    default ITuyaBlueMeshOta newOtaManagerInstance(TuyaBlueMeshOtaBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newOtaManagerInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaBlueMeshOta.class); }
    default com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig getTuyaBlueMeshConfig() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig.class); }
    default com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient getTuyaBlueMeshClient() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient.class); }
    default com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient getTuyaMiveRenClient() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient.class); }
}
