package com.tuya.smart.activator.core.usecase.business;

import com.tuya.smart.activator.core.usecase.bean.ProductInfoBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.interior.config.bean.ActiveTokenBean;
import com.tuya.smart.interior.config.bean.ConfigDevResp;

import java.util.List;

/** The activation module's requests to the cloud: tokens, the devices a token paired, product info, reset. */
public class TyDeviceActiveBusiness extends Business {
    private static final String API_TOKEN_NO_BIND = "tuya.m.device.token.nobind.create";
    private static final String API_DEVICES_BY_TOKEN = "tuya.m.device.list.token";
    private static final String API_PRODUCT_INFO = "tuya.m.product.info.get";
    private static final String API_RESET = "tuya.m.device.reset";

    public void createActiveTokenNoBindHome(ResultListener<ActiveTokenBean> listener) {
        ApiParams params = new ApiParams(API_TOKEN_NO_BIND, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, ActiveTokenBean.class, listener);
    }

    public void queryDevicesByToken(String token, ResultListener<ConfigDevResp> listener) {
        ApiParams params = new ApiParams(API_DEVICES_BY_TOKEN, "1.0");
        params.setSessionRequire(true);
        params.putPostData("token", token);
        asyncRequest(params, ConfigDevResp.class, listener);
    }

    public void getProductInfo(String productId, String uuid, String mac, ResultListener<ProductInfoBean> listener) {
        ApiParams params = new ApiParams(API_PRODUCT_INFO, "1.0");
        params.setSessionRequire(true);
        params.putPostData("productId", productId);
        params.putPostData("uuid", uuid);
        params.putPostData("mac", mac);
        asyncRequest(params, ProductInfoBean.class, listener);
    }

    public void resetDevice(List<String> tokens, List<String> devIds) {
        ApiParams params = new ApiParams(API_RESET, "1.0");
        params.setSessionRequire(true);
        params.putPostData("tokens", tokens);
        params.putPostData("devIds", devIds);
        asyncRequest(params);
    }
}
