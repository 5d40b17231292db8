/*
 * Wraps two async calls about a product's latest warning, each scoped to a group id. warnList
 * fetches the warnings as a list of WarnBean, and warnRead marks one as read and reports the
 * result as a Boolean.
 */
package com.tuya.smart.homepage.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.WarnBean;

import java.util.ArrayList;

public class WarnBusiness extends Business {

    private static final String API_WARN_LIST  = "tuya.m.device.latest.product.warn.info";
    private static final String API_WARN_READ = "tuya.m.device.latest.product.warn.read";

    public void warnList(long groupId, final ResultListener<ArrayList<WarnBean>> resultListener) {
        ApiParams apiParams = new ApiParams(API_WARN_LIST, "1.0");
        apiParams.setGid(groupId);
        asyncArrayList(apiParams, WarnBean.class, resultListener);
    }

    public void warnRead(long groupId, String devId, long warnId, String uid, final ResultListener<Boolean> resultListener) {
        ApiParams apiParams = new ApiParams(API_WARN_READ, "1.0");
        apiParams.putPostData("devId", devId);
        // The warning id is sent under the key latestProdWarnId, alongside the device id and the
        // user id.
        apiParams.putPostData("latestProdWarnId",warnId);
        apiParams.putPostData("uid",uid);
        apiParams.setGid(groupId);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }
}
