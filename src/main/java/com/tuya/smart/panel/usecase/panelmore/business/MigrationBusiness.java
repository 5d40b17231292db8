/*
 * Asks the cloud whether a gateway can be migrated, using the API named in API_QUERY_GW_ENABLE at
 * version 1.0 with a session.
 */
package com.tuya.smart.panel.usecase.panelmore.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class MigrationBusiness extends Business {
    private static final String TAG = "MigrationBusiness";

    public static final String API_QUERY_GW_ENABLE = "tuya.m.transfer.gw.enable";

    /**
     * 查询网关是否可迁移
     *
     * @param gwId
     * @param listener
     */
    public void queryGatewayEnable(String gwId, Business.ResultListener<Boolean> listener) {

        L.d(TAG, "--devId--" + gwId);

        TuyaApiParams apiParams = new ApiParams(API_QUERY_GW_ENABLE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("gwId", gwId);
        // asyncRequestBoolean is used instead of asyncRequest, so no result class is passed and
        // the reply reaches the listener as a Boolean.
        asyncRequestBoolean(apiParams, listener);
    }
}
