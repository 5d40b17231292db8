// Stand-in for the camera SDK (not served): the home side of the cloud SDK as the camera code
// reaches it (TuyaIPCSdk.getHomeProxy()); hands on to TuyaHomeSdk's local cloud.
package com.tuya.smart.android.camera.sdk.api;

import com.tuya.smart.sdk.api.ITuyaUser;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;

public class ITuyaIPCHomeProxy {
    public ITuyaHomeDataManager getDataInstance() { return TuyaHomeSdk.getDataInstance(); }
    public ITuyaUser getUserInstance() { return TuyaHomeSdk.getUserInstance(); }
    public com.tuya.smart.android.mqtt.ITuyaMqttChannel getMqttChannelInstance() { return com.tuya.sdk.core.PluginManager.service(com.tuya.smart.android.mqtt.ITuyaMqttChannel.class); }
    public com.tuya.smart.sdk.api.ITuyaGateway newGatewayInstance(String gwId) { return new TuyaIPCGateway(gwId); }
}
