/*
 * Requests the third-level category scheme list, optionally narrowed by a gateway product id, and
 * delivers it to the listener as a list of CategoryLevelThirdBean.
 */
package com.tuya.smart.activator.auto.ui.sub;

import android.text.TextUtils;

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

public class ConfigBusiness extends Business {

    public void requestCategoryLevel1ByGwPid(String gwPidId, ResultListener<ArrayList<CategoryLevelThirdBean>> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.category.scheme.third.list", "1.1");
        apiParams.setSessionRequire(true);
        apiParams.setThrowCache(true);
        // A null or empty gateway pid sends the request with no gatewayPid field at all.
        if (!TextUtils.isEmpty(gwPidId)) {
            apiParams.putPostData("gatewayPid", gwPidId);
        }
        asyncArrayList(apiParams, CategoryLevelThirdBean.class, listener);
    }

}
