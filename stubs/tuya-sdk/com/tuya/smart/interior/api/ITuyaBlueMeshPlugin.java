// Stand-in for the cloud SDK (not served): ITuyaBlueMeshPlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.blemesh.IMeshCommonControl;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.home.sdk.api.ITuyaDeviceActivator;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;

public interface ITuyaBlueMeshPlugin {
    default ITuyaDeviceActivator getActivatorInstance() { return null; }
    default <T> T getDevListCacheManager() { return null; }
    default IMeshCommonControl getMeshControl(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("getMeshControl", arg0); return null; }
    default IBlueMeshManager getMeshInstance() { return null; }
    default <T> T getMeshStatusInstance() { return null; }
    default ISigMeshManager getMiveRenInstance() { return null; }
    default ITuyaMqttChannel getMqttChannelInstance() { return null; }
    default <T> T getSyteNoDeviceInstance() { return null; }
    default ITuyaBleManager getTuyaBleManager() { return null; }
    default ITuyaBlueMeshDevice newBlueMeshDeviceInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshDeviceInstance", arg0); return null; }
    default <T> T newBlueMeshGroupInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newBlueMeshGroupInstance", arg0); return null; }
    default ITuyaGateway newGatewayInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGatewayInstance", arg0); return null; }
    default <T> T newMiveRenDeviceInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newMiveRenDeviceInstance", arg0); return null; }
    default <T> T newMiveRenGroupInstance(long arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newMiveRenGroupInstance", arg0); return null; }
    default ITuyaBlueMeshOta newOtaManagerInstance(TuyaBlueMeshOtaBuilder arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newOtaManagerInstance", arg0); return null; }
}
