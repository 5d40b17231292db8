package com.tuya.smart.activator.guide.model.business;

import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;
import com.tuya.smart.activator.extra.bean.CategoryLevelTwoBean;
import com.tuya.smart.activator.extra.bean.CategoryResultBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;

import java.util.ArrayList;

/** The pairing guide's requests to the cloud: categories, the products of one, a product's pairing detail. */
public class ActivatorGuideBusiness extends Business {
    private static final String API_CATEGORIES = "activator.guide.categories";
    private static final String API_PRODUCTS = "activator.guide.products";
    private static final String API_PRODUCT = "activator.guide.product";

    public void getDeviceLevelDefaultData(ResultListener<CategoryResultBean> listener) {
        ApiParams params = new ApiParams(API_CATEGORIES, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, CategoryResultBean.class, listener);
    }

    public void getDeviceLevelSecondData(String levelCode, int type, ResultListener<ArrayList<CategoryLevelTwoBean>> listener) {
        ApiParams params = new ApiParams(API_PRODUCTS, "1.0");
        params.setSessionRequire(true);
        params.putPostData("levelCode", levelCode);
        params.putPostData("type", type);
        asyncArrayList(params, CategoryLevelTwoBean.class, listener);
    }

    public void getDeviceLevelThirdDetailData(int bizType, String bizValue, ResultListener<CategoryLevelThirdBean> listener) {
        ApiParams params = new ApiParams(API_PRODUCT, "1.0");
        params.setSessionRequire(true);
        params.putPostData("bizType", bizType);
        params.putPostData("bizValue", bizValue);
        asyncRequest(params, CategoryLevelThirdBean.class, listener);
    }
}
