// Stand-in for the cloud SDK (not served): ITuyaHomePatch, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface ITuyaHomePatch {
    /** The devices' business properties: the local cloud keeps none. */
    default java.util.List<com.tuya.smart.home.sdk.bean.DeviceBizPropBean> getDeviceBizPropList() { return new java.util.ArrayList<>(); }
}
