/*
 * Asks the server for the allowed device maximum in a session-bound async request
 * (tuya.m.device.allow.maxNum, version 1.0). The result reaches the listener as a ConfigLimitBean.
 */
package com.tuya.smart.homepage.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.ConfigLimitBean;

public class DeviceLimitBusiness extends Business {

    public void queryDeviceAllowMaxNum(final ResultListener<ConfigLimitBean> mResultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.allow.maxNum", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ConfigLimitBean.class, mResultListener);
    }
}
