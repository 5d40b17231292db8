// Stand-in for the cloud SDK (not served): ITuyaDevicePlugin, written from its callers.
package com.tuya.smart.interior.api;

import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaDeviceListManager;
import com.tuya.smart.sdk.api.ITuyaGateway;

public interface ITuyaDevicePlugin {
    default com.tuya.smart.home.sdk.api.ITuyaHomeDataManager getDataInstance() { return com.tuya.smart.home.sdk.TuyaHomeSdk.getDataInstance(); }
    default ITuyaDeviceListManager getDevListCacheManager() { return com.tuya.sdk.core.PluginManager.service(ITuyaDeviceListManager.class); }
    default ITuyaMqttChannel getMqttChannelInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaMqttChannel.class); }
    default ITuyaDeviceListManager getSyteNoDeviceInstance() { return com.tuya.sdk.core.PluginManager.service(ITuyaDeviceListManager.class); }
    /** The device's model (its scene calls). */
    default com.tuya.smart.interior.device.ITuyaDevModel getDevModel(android.content.Context context, String devId) { return () -> devId; }
    default ITuyaDevice newDeviceInstance(String arg0) { return com.tuya.smart.home.sdk.TuyaHomeSdk.newDeviceInstance(arg0); }
    default com.tuya.smart.sdk.api.ITuyaWifiGroup newWifiGroupInstance() { return new com.tuya.smart.sdk.api.ITuyaWifiGroup() {}; }
    default com.tuya.smart.sdk.api.ITuyaWifiGroup newWifiGroupInstance(long groupId) { return new com.tuya.smart.sdk.api.ITuyaWifiGroup() {}; }
    default com.tuya.smart.sdk.api.ITuyaZigbeeGroup newZigbeeGroupInstance() { return new com.tuya.smart.sdk.api.ITuyaZigbeeGroup() {}; }
    default com.tuya.smart.sdk.api.ITuyaZigbeeGroup newZigbeeGroupInstance(long groupId) { return new com.tuya.smart.sdk.api.ITuyaZigbeeGroup() {}; }
    default ITuyaGateway newGatewayInstance(String arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("newGatewayInstance", arg0); return com.tuya.sdk.core.PluginManager.service(ITuyaGateway.class); }
}
