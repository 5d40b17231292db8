/*
 * Fetches client configuration with one session-bound request (tuya.m.client.conf.get, version
 * 1.0) and hands the parsed ConfigBean to the listener asynchronously.
 */
package com.tuya.smart.homepage.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.ConfigBean;

public final class ConfigBusiness extends Business {


    public void getConfig(final ResultListener<ConfigBean> mResultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.client.conf.get", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ConfigBean.class, mResultListener);
    }
}
