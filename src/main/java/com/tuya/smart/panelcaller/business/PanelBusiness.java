/*
 * Sends product-information requests to the cloud API through the inherited Business helpers.
 * Single requests go out directly through asyncArrayList, and the results are parsed into lists of
 * beans. productRefAndPanelInfosList builds two requests without sending them and posts both in
 * one "tuya.m.api.batch.invoke" call through apiBatch. It then routes each response by its api
 * name into one ProductBatchDataListBean for the callback.
 */
package com.tuya.smart.panelcaller.business;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.device.bean.ProductBatchDataListBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.TuyaApiParams;
import com.tuya.smart.android.network.bean.ApiBean;
import com.tuya.smart.android.network.bean.ApiResponeBean;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;

import java.util.ArrayList;
import java.util.List;

public class PanelBusiness extends Business {

    private static final String TUYA_M_DEVICE_REF_INFO_LIST = "tuya.m.device.ref.info.list";
    private static final String TUYA_PRODUCT_UI_INFO_GET = "tuya.m.product.ui.info.batch.get";
    private static final String TUYA_NEW_DEVICE_PRODUCT_EXT_PROP_GET = "tuya.m.product.ext.prop.batch.get";

    /**
     * Builds the UI-info batch request without sending it. The id list goes out as a JSON array
     * string under "pids", and a logged-in session is required.
     */
    private ApiBean productPanelInfoBeanList(List<String> productIds) {
        TuyaApiParams apiParams = new ApiParams(TUYA_PRODUCT_UI_INFO_GET, "1.0");
        apiParams.putPostData("pids", JSON.toJSONString(productIds));
        apiParams.setSessionRequire(true);
        return new ApiBean(apiParams);
    }

    /**
     * Same shape as the UI-info builder but for the extension-property endpoint. It is only used
     * as one entry of a batch call.
     */
    private ApiBean productRefBeanList(List<String> productIds) {
        TuyaApiParams apiParams = new ApiParams(TUYA_NEW_DEVICE_PRODUCT_EXT_PROP_GET, "1.0");
        apiParams.putPostData("pids", JSON.toJSONString(productIds));
        apiParams.setSessionRequire(true);
        return new ApiBean(apiParams);
    }

    /**
     * The -1 group id means no gid is attached; the other overload skips setGid for -1.
     */
    public void apiBatch(List<ApiBean> apiBeans, ResultListener<ArrayList<ApiResponeBean>> listener) {
        apiBatch(-1, apiBeans, listener);
    }


    /**
     * A null list is replaced by an empty one, so "pids" is posted as an empty JSON array.
     */
    public void getPanelInfoBeanBatch(List<String> keys, ResultListener<ArrayList<ProductPanelInfoBean>> listener) {
        if (keys == null) {
            keys = new ArrayList<>();
        }
        TuyaApiParams apiParams = new ApiParams(TUYA_PRODUCT_UI_INFO_GET, "1.0");
        apiParams.putPostData("pids", JSON.toJSONString(keys));
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ProductPanelInfoBean.class, listener);
    }



    /**
     * Unlike the "pids" requests, the list is handed to putPostData as is, not pre-serialized to a
     * string. This endpoint is called at version "5.4".
     */
    public void getProducts(List<String> productid, ResultListener<ArrayList<ProductBean>> listener) {
        TuyaApiParams apiParams = new ApiParams(TUYA_M_DEVICE_REF_INFO_LIST, "5.4");
        apiParams.putPostData("productIds", productid);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ProductBean.class, listener);
    }

    /**
     * Both requests share one round trip. Responses are not matched by position but by the api
     * name each one carries, so their order in the batch result does not matter.
     */
    public void productRefAndPanelInfosList(List<String> productIds,final ITuyaDataCallback<ProductBatchDataListBean> callback)
    {
        List<ApiBean>apiBeans=new ArrayList<>();
        apiBeans.add(productRefBeanList(productIds));
        apiBeans.add(productPanelInfoBeanList(productIds));
        apiBatch(apiBeans, new ResultListener<ArrayList<ApiResponeBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<ApiResponeBean> apiResponeBeans, String s) {
                if(callback!=null)
                {
                    // The error code and message come from the batch call as a whole, not from
                    // either inner request.
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<ApiResponeBean> apiResponeBeans, String s){

                // A null response list returns without calling the callback at all.
                if(apiResponeBeans==null)
                {
                    return;
                }
                // Any part whose response is absent, or whose result parses to null, is left unset
                // in this bean.
                ProductBatchDataListBean productBatchDataBean=new ProductBatchDataListBean();
                for (ApiResponeBean apiResponeBean : apiResponeBeans) {
                    switch (apiResponeBean.getApi()){
                        case TUYA_NEW_DEVICE_PRODUCT_EXT_PROP_GET:
                            List<ProductRefBean> productRefs = JSON.parseArray(apiResponeBean.getResult(), ProductRefBean.class);
                            if(productRefs!=null) {
                                productBatchDataBean.setProductRefBeans(productRefs);
                                // Standard configs are split out of the refs. Example: ref A has a
                                // config and ref B has none; the list becomes [A's config with
                                // productId = A], and both refs end with a null config.
                                List<ProductStandardConfig> productStandardConfigs=new ArrayList<>();
                                for (ProductRefBean bean : productRefs) {
                                    if(bean.getStandardConfig()!=null)
                                    {
                                        ProductStandardConfig productStandardConfig = bean.getStandardConfig();
                                        productStandardConfig.productId=bean.getProductId();
                                        productStandardConfigs.add(productStandardConfig);
                                    }
                                    // Cleared for every ref, so the refs handed to the callback
                                    // carry no config; configs are only reachable through the
                                    // separate list.
                                    bean.setStandardConfig(null);

                                }
                                productBatchDataBean.setProductStandardConfigs(productStandardConfigs);
                            }

                            break;
                        case TUYA_PRODUCT_UI_INFO_GET:
                            List<ProductPanelInfoBean> productPanelInfoBeans = JSON.parseArray(apiResponeBean.getResult(), ProductPanelInfoBean.class);
                            if(productPanelInfoBeans!=null)
                                productBatchDataBean.setProductPanelInfoBeans(productPanelInfoBeans);
                            break;
                    }
                }
                // Called even if one or both parts were missing, so the receiver may get a partly
                // filled bean.
                if(callback!=null)
                    callback.onSuccess(productBatchDataBean);
            }
        });
    }




    /**
     * Wraps all ApiBeans under "apis" in a single request and parses each element of the reply as
     * an ApiResponeBean. The payload is serialized for logging only when logging is enabled.
     */
    public void apiBatch(long gid, List<ApiBean> apiBeans, ResultListener<ArrayList<ApiResponeBean>> listener) {
        TuyaApiParams apiParams = new ApiParams("tuya.m.api.batch.invoke", "1.0");
        apiParams.putPostData("apis", apiBeans);
        if (L.getLogStatus()) {
            L.d("Business", "apiBatch: " + JSON.toJSONString(apiBeans));
        }
        apiParams.setSessionRequire(true);
        if (gid != -1) {
            apiParams.setGid(gid);
        }
        asyncArrayList(apiParams, ApiResponeBean.class, listener);
    }
}
