/*
 * Builds cloud API requests for data-card info, real-name authorization data, value-added URLs and
 * real-name state sync. Each method names an API at version 1.0 and marks the request as requiring
 * a session. It then adds its post fields and hands off to the Business base class's asynchronous
 * request, which delivers the parsed result to the listener.
 */
package com.tuya.smart.sim.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.sim.api.bean.IotCardInfoBean;
import com.tuya.smart.sim.api.bean.RealNameAuthBean;
import com.tuya.smart.sim.api.bean.ValueAddedUrlBean;

import java.util.ArrayList;

public class IotCardBusiness extends Business {
    /**
     * 获取流量卡信息
     * @param iccid 卡id
     * @param listener 请求回调
     */
    public void fetchIotCardInfo(String iccid, ResultListener<IotCardInfoBean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.simcenter.card.info", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("iccId", iccid);
        asyncRequest(apiParams, IotCardInfoBean.class, listener);
    }

    /**
     * 获取流量卡充值实名信息
     * @param devId 设备id
     * @param listener 请求回调
     */
    public void fetchRealNameAuthData(String devId, ResultListener<RealNameAuthBean> listener){
        TuyaApiParams apiParams = new ApiParams("tuya.m.app.dev.authInfo.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, RealNameAuthBean.class, listener);
    }

    /**
     * 获取增值业务的url列表
     * @param listener 请求回调
     */
    public void getValueAddedUrl(ResultListener<ArrayList<ValueAddedUrlBean>> listener){
        TuyaApiParams apiParams = new ApiParams("tuya.ia.app.domain.query", "1.0");
        apiParams.putPostData("bizCode", "cloud_camera_store");
        apiParams.setSessionRequire(true);
        // The response is parsed as a list of ValueAddedUrlBean rather than a single object.
        asyncArrayList(apiParams, ValueAddedUrlBean.class,listener);
    }

    /**
     * 实名状态同步
     * @param iccId 卡id
     * @param listener 请求回调
     */
    public void syncRealNameState(String iccId, ResultListener<Boolean> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.simcenter.card.auth.sync", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("iccid", iccId);
        // This method always sends a userSource of 2.
        apiParams.putPostData("userSource", 2);
        // The response is parsed as a plain Boolean.
        asyncRequest(apiParams, Boolean.class, listener);
    }

}
