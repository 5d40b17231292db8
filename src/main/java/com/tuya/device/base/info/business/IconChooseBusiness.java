/*
 * Fetches the default product images for a product id. asyncArrayList parses the response array
 * into a list of ProductImageBean for the listener.
 */
package com.tuya.device.base.info.business;

import com.tuya.device.base.info.bean.ProductImageBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;

import java.util.ArrayList;

public class IconChooseBusiness extends Business {
    private static final String iconsApi = "tuya.m.product.default.image.list";


    /**
     * Unlike the device requests, this one does not mark a session as required.
     */
    public void getIconListData(String productId, ResultListener<ArrayList<ProductImageBean>> resultListener) {
        TuyaApiParams tuyaHomeApiParams = new ApiParams(iconsApi, "1.0");
        tuyaHomeApiParams.putPostData("productId", productId);
        asyncArrayList(tuyaHomeApiParams, ProductImageBean.class, resultListener);
    }
}
