/*
 * Sends one MQTT message to a device asking it to run an OTA for a sub-device. The payload names
 * the request type and puts the sub-device id under "cid".
 */
package com.tuya.smart.panel.newota.business;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.mqtt.ITuyaMqttChannel;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.HashMap;

public class OtaMqttBusiness {

    private static final int MQTT_CHANNEL_DYNAMIC_MESH_SUBDEV_OTA = 22;

    /**
     * 发送选举信号
     */
    public void sendElectionOtaMqttToDevice(final String devId, final String subDevId, final IResultCallback callback) {
        ITuyaMqttChannel channel = PluginManager.service(ITuyaDevicePlugin.class).getMqttChannelInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("reqType", "dynMeshSubdevOta");
        params.put("cid", subDevId);
        // This method returns nothing, so the delivery outcome reaches the caller only through
        // callback.
        channel.sendDeviceMqttMessage(devId, params, MQTT_CHANNEL_DYNAMIC_MESH_SUBDEV_OTA, callback);
    }
}
