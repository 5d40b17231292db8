/*
 * Reads and changes a device's push-notification setting through two session-bound version 1.0
 * calls, both keyed by "deviceId". The status query parses its response as a PushStatusBean. The
 * switch call sends the new status and parses a Boolean. Results come back asynchronously through
 * the ResultListener.
 */
package com.tuya.smart.message.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.sdk.bean.push.PushStatusBean;

public class MessagePushBusiness extends Business {
    private static final String API_PUSH_STATUS_GET = "tuya.m.device.push.status.get";
    private static final String API_PUSH_SWITCH = "tuya.m.device.push.status.switch";

    public void pushStatusGet(String deviceId, ResultListener<PushStatusBean> listener) {
        TuyaApiParams urlBuilder = new ApiParams(API_PUSH_STATUS_GET, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("deviceId", deviceId);
        asyncRequest(urlBuilder, PushStatusBean.class, listener);
    }

    /**
     * pushStatus is sent unchanged as "status". Its meaning is whatever the server assigns, since
     * the code applies no range check.
     */
    public void pushSwitch(String deviceId, int pushStatus, ResultListener<Boolean> listener) {
        TuyaApiParams urlBuilder = new ApiParams(API_PUSH_SWITCH, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("deviceId", deviceId);
        urlBuilder.putPostData("status", pushStatus);
        asyncRequest(urlBuilder, Boolean.class, listener);
    }
}
