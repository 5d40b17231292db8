package com.tuya.smart.camera.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.camera.base.bean.CloudUrlBean;

import java.util.ArrayList;

/**
 * The camera screens' cloud calls: the web domains of the app's pages (cloud storage's is "ipc").
 */
public class HBusiness extends Business {

    public static final String API_DOMAIN_LIST = "tuya.m.app.domain.list";

    public static final String API_PRODUCT_CONFIG = "tuya.m.ipc.product.config.list";

    /** The configuration of the given camera products (a JSON array of product ids). */
    public void getProductConfig(String productIds, ResultListener<ArrayList<com.tuya.smart.camera.base.bean.ProductConfigBean>> listener) {
        ApiParams params = new ApiParams(API_PRODUCT_CONFIG, "1.0");
        params.putPostData("productIds", productIds);
        asyncArrayList(params, com.tuya.smart.camera.base.bean.ProductConfigBean.class, listener);
    }

    public void getCloudStorageUrl(ResultListener<ArrayList<CloudUrlBean>> listener) {
        asyncArrayList(new ApiParams(API_DOMAIN_LIST, "1.0"), CloudUrlBean.class, listener);
    }
}
