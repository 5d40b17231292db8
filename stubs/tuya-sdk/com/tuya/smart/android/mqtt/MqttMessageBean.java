// Stand-in for the cloud SDK (not served): MqttMessageBean, written from its callers.
package com.tuya.smart.android.mqtt;

public class MqttMessageBean implements java.io.Serializable {
    private Object data;
    private Object protocol;

    /** The message's body (a JSON object); its protocol number tells what it is. */
    public com.alibaba.fastjson.JSONObject getData() { return data instanceof com.alibaba.fastjson.JSONObject ? (com.alibaba.fastjson.JSONObject) data : null; }
    public int getProtocol() { return protocol instanceof Number ? ((Number) protocol).intValue() : 0; }
}
