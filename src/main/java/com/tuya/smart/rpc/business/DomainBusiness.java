/*
 * Asks the cloud API (version 1.0) for the service domain configuration of a business code. The
 * call needs a logged-in session, and the reply is parsed as a list of AppDomainBean delivered
 * asynchronously to the listener.
 */
package com.tuya.smart.rpc.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.rpc.bean.AppDomainBean;

import java.util.ArrayList;

public class DomainBusiness extends Business {
    private static final String API_APP_DOMAIN_QUERY = "tuya.ia.app.domain.query";

    /**
     * 服务域名配置
     */
    public void getAppDomain(String bizCode, ResultListener<ArrayList<AppDomainBean>> callback) {
        TuyaApiParams tuyaApiParams = new ApiParams(API_APP_DOMAIN_QUERY, "1.0");
        tuyaApiParams.putPostData("bizCode", bizCode);
        tuyaApiParams.setSessionRequire(true);
        asyncArrayList(tuyaApiParams, AppDomainBean.class, callback);
    }
}
