// Stand-in for the cloud SDK (not served): PushStatusBean, written from its callers.
package com.tuya.smart.sdk.bean.push;

public class PushStatusBean implements java.io.Serializable {
    private Object isPushEnable;

    @SuppressWarnings("unchecked")
    public <T> T getIsPushEnable() { return (T) isPushEnable; }
}
