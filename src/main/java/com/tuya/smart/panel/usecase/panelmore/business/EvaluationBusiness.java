/*
 * Asks the cloud whether a device supports evaluation. It sends the API named in
 * evaluationEnableApi at version 1.0 with a session, posts the device id and product id, and
 * parses the reply into IsSupportEvaluateBean for the listener.
 */
package com.tuya.smart.panel.usecase.panelmore.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.panel.usecase.panelmore.bean.IsSupportEvaluateBean;

public class EvaluationBusiness extends Business {
    //查询是否支持评价
    private static final String evaluationEnableApi = "tuya.m.app.dev.config.get";

    public void queryEvaluationEnable(String devId, String productId, Business.ResultListener<IsSupportEvaluateBean> listener) {
        TuyaApiParams apiParams = new ApiParams(evaluationEnableApi, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("productId", productId);
        asyncRequest(apiParams, IsSupportEvaluateBean.class, listener);
    }
}
