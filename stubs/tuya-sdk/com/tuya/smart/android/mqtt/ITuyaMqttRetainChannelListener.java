// Stand-in for the cloud SDK (not served): ITuyaMqttRetainChannelListener, written from its callers.
package com.tuya.smart.android.mqtt;

public interface ITuyaMqttRetainChannelListener {
    void onMessageReceived(MqttMessageBean messageBean);
}
