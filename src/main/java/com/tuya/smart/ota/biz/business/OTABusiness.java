/*
 * Wraps two cloud queries about a device upgrade: queryOtaProgress fetches progress for a device
 * and upgrade type, and queryRssiSupport asks whether RSSI upgrade info is supported. Each builds
 * API parameters holding the device id, and the Business base class parses the reply into the
 * given bean and delivers it to the listener asynchronously.
 */
package com.tuya.smart.ota.biz.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.bean.RssiSupportBean;

public class OTABusiness extends Business {
    private static final String QUERY_OTA_PROGRESS = "tuya.m.device.upgrade.process.info";
    private static final String QUERY_RSSI = "tuya.m.device.upgrade.rssi.info.query";


    /**
     * 查询升级进度
     * @param devId 设备id
     * @param subDev 升级类型，作为 type 上传
     */
    public void queryOtaProgress(String devId, int subDev,ResultListener<OTAProgressBean> listener) {
        TuyaApiParams tuyaApiParams = new ApiParams(QUERY_OTA_PROGRESS, "1.1");
        tuyaApiParams.putPostData("devId", devId);
        tuyaApiParams.putPostData("type", subDev);
        asyncRequest(tuyaApiParams, OTAProgressBean.class, listener);
    }



    /**
     * 查询rssi是否支持
     */
    public void queryRssiSupport(String devId, ResultListener<RssiSupportBean> listener) {
        TuyaApiParams tuyaApiParams = new ApiParams(QUERY_RSSI, "1.0");
        tuyaApiParams.putPostData("devId", devId);
        // Only this query marks the request as needing a logged-in session.
        tuyaApiParams.setSessionRequire(true);
        asyncRequest(tuyaApiParams, RssiSupportBean.class, listener);
    }
}
