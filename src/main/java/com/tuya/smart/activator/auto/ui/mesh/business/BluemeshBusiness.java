/*
 * Sends a session-bound request to the cloud API "tuya.m.product.info.get" version 1.0 and passes
 * it to the inherited asyncRequest, which hands a ProductInfoBean or an error to the caller's
 * ResultListener.
 */
package com.tuya.smart.activator.auto.ui.mesh.business;

import android.text.TextUtils;

import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

public class BluemeshBusiness extends Business {
    public void getProductInfo(String productId, String uuid, String mac, ResultListener<ProductInfoBean> callback) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.product.info.get", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("productId", productId);
        // Only one of mac and uuid carries a value: a non-empty mac wins and uuid goes out empty;
        // otherwise uuid is sent with an empty mac.
        if (!TextUtils.isEmpty(mac)) {
            apiParams.putPostData("uuid", "");
            apiParams.putPostData("mac", mac);
        } else {
            apiParams.putPostData("uuid", uuid);
            apiParams.putPostData("mac", "");
        }
        asyncRequest(apiParams,ProductInfoBean.class ,callback);
    }
}
