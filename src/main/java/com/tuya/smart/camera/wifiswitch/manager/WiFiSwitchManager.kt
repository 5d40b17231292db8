/*
 * Singleton that routes Wi-Fi switch traffic through the Tuya IPC SDK's MQTT channel. Outgoing
 * messages carry protocol 801, and retain-channel listeners are registered once each, kept in a
 * set, and all unregistered together.
 */
package com.tuya.smart.camera.wifiswitch.manager

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener
import com.tuya.smart.sdk.api.IResultCallback

object WiFiSwitchManager {
    private val listeners = HashSet<ITuyaMqttRetainChannelListener>()
    const val RROTOCOL_ID = 801;

    fun receiverMqttData(listener: ITuyaMqttRetainChannelListener) {
        // HashSet.add returns false for a listener already held, so the same instance is never
        // registered twice.
        if (listeners.add(listener)) {
            TuyaIPCSdk.getHomeProxy().mqttChannelInstance.registerMqttRetainChannelListener(listener)
        }
    }

    fun sendMqttData(mDevId: String, param: HashMap<String, Any>, callback: IResultCallback) {
        TuyaIPCSdk.getHomeProxy().mqttChannelInstance.sendDeviceMqttMessage(mDevId, param, RROTOCOL_ID, callback);
    }

    fun unReceiverMqtt() {
        listeners.forEach {
            TuyaIPCSdk.getHomeProxy().mqttChannelInstance.unRegisterMqttRetainChannelListener(it);
        }
        listeners.clear();
    }


}
