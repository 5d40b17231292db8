// Stand-in for the cloud SDK (not served): ITuyaMqttChannel, written from its callers.
package com.tuya.smart.android.mqtt;

import com.tuya.smart.sdk.api.IResultCallback;
import java.util.HashMap;

public interface ITuyaMqttChannel {
    default void registerMqttRetainChannelListener(ITuyaMqttRetainChannelListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("registerMqttRetainChannelListener", arg0); }
    default void sendDeviceMqttMessage(String arg0, HashMap arg1, int arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("sendDeviceMqttMessage", arg0, arg1, arg2, arg3); }
    default void unRegisterMqttRetainChannelListener(ITuyaMqttRetainChannelListener arg0) { com.tuya.smart.home.sdk.LocalCloud.notSupported("unRegisterMqttRetainChannelListener", arg0); }
}
