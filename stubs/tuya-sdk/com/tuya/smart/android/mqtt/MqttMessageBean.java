// Stand-in for the cloud SDK (not served): MqttMessageBean, written from its callers.
package com.tuya.smart.android.mqtt;

public class MqttMessageBean implements java.io.Serializable {
    private Object data;
    private Object protocol;

    @SuppressWarnings("unchecked")
    public <T> T getData() { return (T) data; }
    @SuppressWarnings("unchecked")
    public <T> T getProtocol() { return (T) protocol; }
}
