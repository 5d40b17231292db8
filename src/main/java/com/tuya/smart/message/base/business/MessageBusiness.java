/*
 * Asks the server which family (home) owns a device or a scene rule. Each call builds a
 * session-bound version 1.0 request with a single id parameter. The response is parsed as a
 * GroupBean and delivered asynchronously through the given ResultListener.
 */
package com.tuya.smart.message.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.message.base.bean.GroupBean;

public class MessageBusiness extends Business {
    public static final String GET_FAMILY_BY_DEVICE = "tuya.m.device.family.get";
    public static final String GET_FAMILY_BY_SCENE = "tuya.m.linkage.rule.queryFamilyName";

    public void getFamilyByDevice(String devId, ResultListener<GroupBean> listener) {
        TuyaApiParams urlBuilder = new ApiParams(GET_FAMILY_BY_DEVICE, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("devId", devId);
        asyncRequest(urlBuilder, GroupBean.class, listener);
    }

    /**
     * Works the same way as getFamilyByDevice, except the rule id is sent under "ruleId" to the
     * linkage-rule API.
     */
    public void getFamilyByScene(String ruleId, ResultListener<GroupBean> listener) {
        TuyaApiParams urlBuilder = new ApiParams(GET_FAMILY_BY_SCENE, "1.0");
        urlBuilder.setSessionRequire(true);
        urlBuilder.putPostData("ruleId", ruleId);
        asyncRequest(urlBuilder, GroupBean.class, listener);
    }
}
