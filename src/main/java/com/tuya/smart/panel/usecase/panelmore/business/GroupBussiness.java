/*
 * Sends one session-bound request that counts a group's standard data points for a given dpCode.
 * groupId is posted as a long, and the reply is parsed as a single Integer for the listener.
 */
package com.tuya.smart.panel.usecase.panelmore.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class GroupBussiness extends Business {
    /**
     * 按动标准指令个数
     * @param dpCode
     * @param listener
     */
    public void standardDpCount(long groupId, String dpCode, Business.ResultListener<Integer> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.device.group.standard.dp.count", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("dpCode", dpCode);
        asyncRequest(apiParams, Integer.class, listener);
    }
}
