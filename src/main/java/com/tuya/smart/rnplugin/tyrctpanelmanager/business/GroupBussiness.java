/*
 * Sends one session-bound request to the group standard data-point count API, carrying the group
 * id and the DP code. The server's Integer result is delivered asynchronously to resultListener
 * through the inherited asyncRequest.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

public class GroupBussiness extends Business {

    public void standardDpCount(long groupId, String code, ResultListener<Integer> resultListener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.group.standard.dp.count", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("groupId", groupId);
        apiParams.putPostData("dpCode", code);
        asyncRequest(apiParams, Integer.class, resultListener);
    }
}
