/*
 * Asks the backend which home a device belongs to. getFamilyByDevice builds a request for the
 * named API with the device id as post data and passes it to the inherited asynchronous request,
 * which reports the reply to the listener as a GroupBean.
 */
package com.tuya.smart.commonbiz.shortcut.device.domain.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.commonbiz.shortcut.device.domain.model.GroupBean;

/**
 * @description: 根据设备id获取所属的分组
 * (这里的分组指家庭)
 */
public class DeviceBusiness extends Business {

    private static final String GET_FAMILY_BY_DEVICE = "tuya.m.device.family.get";

    public void getFamilyByDevice(String devId, ResultListener<GroupBean> resultListener) {
        // 构造请求api参数：apiName，apiVersion
        TuyaApiParams params = new ApiParams(GET_FAMILY_BY_DEVICE, "1.0");
        // 需要用户登录态
        params.setSessionRequire(true);
        params.putPostData("devId", devId);
        // 构造发起请求
        asyncRequest(params, GroupBean.class, resultListener);
    }
}
