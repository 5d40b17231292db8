// Stand-in for the cloud SDK (not served): ITuyaMqttChannel, written from its callers.
package com.tuya.smart.android.mqtt;

import com.tuya.smart.scene.api.IResultCallback;
import java.util.HashMap;

public interface ITuyaMqttChannel {
    default void sendDeviceMqttMessage(String arg0, HashMap arg1, int arg2, IResultCallback arg3) { com.tuya.smart.home.sdk.LocalCloud.notSupported("sendDeviceMqttMessage", arg0, arg1, arg2, arg3); }
}
