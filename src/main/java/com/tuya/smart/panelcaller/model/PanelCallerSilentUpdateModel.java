/*
 * Fetches extended device properties and product metadata for one or more device ids, then returns
 * the matching DeviceBean objects through callbacks. The work runs in two asynchronous steps.
 * First the device plugin's batch call returns biz property beans, each attached to the device's
 * cached DeviceRespBean, and the distinct product ids are collected. Then
 * getProductExpandPropertiesInfosList fetches product refs, standard configs and panel infos in
 * one batch, writes them into the plugin's store, links them to each response bean and reads the
 * final DeviceBean back by id. getProductBean is a separate single-product lookup, and onDestroy
 * releases the shared PanelBusiness.
 */
package com.tuya.smart.panelcaller.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.device.bean.ProductBatchDataListBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.panelcaller.business.PanelBusiness;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PanelCallerSilentUpdateModel extends BaseModel {
    private static final String TAG = "PanelCallerSilentUpdateModel";
    /**
     * Shared by getProductBean and getProductExpandPropertiesInfosList; onDestroy releases it, so
     * neither should be called after that.
     */
    private PanelBusiness mPanelBusiness = new PanelBusiness();

    public PanelCallerSilentUpdateModel(Context context) {
        super(context);
    }

    /**
     * Runs the same pipeline as getDeviceExpandPropertiseList on a one-element id list, but hands
     * the caller only the first resulting DeviceBean, or null when the list comes back null or
     * empty.
     */
    public void getDeviceExpandPropertise(String devid, final ITuyaDataCallback<DeviceBean> tuyaDataCallback) {
        List<String> devIds = new ArrayList<>();
        devIds.add(devid);
        final ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        plugin.getSyteNoDeviceInstance().getDeviceBizPropBeanBatch(devIds, new ITuyaDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> deviceBizPropBeanList) {
                // A null or empty batch result ends here, and tuyaDataCallback is not called at
                // all on this path.
                if (deviceBizPropBeanList != null && deviceBizPropBeanList.size() > 0) {
                    List<String> productIds = new ArrayList<>();
                    List<DeviceRespBean> list = new ArrayList<>();
                    for (DeviceBizPropBean bean : deviceBizPropBeanList) {
                        // The cached response bean is changed in place, so the property bean set
                        // here is still attached when the second step reads the same devices.
                        DeviceRespBean deviceRespBean = plugin.getDevListCacheManager().getDevRespBean(bean.getDevId());
                        deviceRespBean.setDeviceBizPropBean(bean);
                        list.add(deviceRespBean);
                        // Keeps the product ids distinct so each product is requested once; for
                        // devices of products A, A, B the list becomes [A, B].
                        if (!productIds.contains(deviceRespBean.getProductId())) {
                            productIds.add(deviceRespBean.getProductId());
                        }
                    }
                    // The inner callback turns the device list into a single bean before passing
                    // it on.
                    getProductExpandPropertiesInfosList(list, productIds, new ITuyaDataCallback<List<DeviceBean>>() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            tuyaDataCallback.onError(errorCode, errorMsg);
                        }

                        @Override
                        public void onSuccess(List<DeviceBean> result) {
                            if (result != null && result.size() > 0) {
                                tuyaDataCallback.onSuccess(result.get(0));
                            } else {
                                tuyaDataCallback.onSuccess(null);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                tuyaDataCallback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Same two-step flow as the single-id variant, except the list of DeviceBeans from the product
     * step is passed straight to the caller's callback.
     */
    public void getDeviceExpandPropertiseList(List<String> devIds, final ITuyaDataCallback<List<DeviceBean>> tuyaDataCallback) {
        final ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        plugin.getSyteNoDeviceInstance().getDeviceBizPropBeanBatch(devIds, new ITuyaDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> deviceBizPropBeanList) {
                if (deviceBizPropBeanList != null && deviceBizPropBeanList.size() > 0) {
                    List<String> productIds = new ArrayList<>();
                    List<DeviceRespBean> list = new ArrayList<>();
                    for (DeviceBizPropBean bean : deviceBizPropBeanList) {
                        DeviceRespBean deviceRespBean = plugin.getDevListCacheManager().getDevRespBean(bean.getDevId());
                        deviceRespBean.setDeviceBizPropBean(bean);
                        list.add(deviceRespBean);
                        if (!productIds.contains(deviceRespBean.getProductId())) {
                            productIds.add(deviceRespBean.getProductId());
                        }
                    }
                    getProductExpandPropertiesInfosList(list, productIds, tuyaDataCallback);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                tuyaDataCallback.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * An empty productId returns at once without calling the callback, and a null callback is
     * tolerated on both result paths.
     */
    public void getProductBean(String productId, final ITuyaResultCallback<ProductBean> callback) {
        if (TextUtils.isEmpty(productId)){
            return;
        }
        mPanelBusiness.getProducts(Collections.singletonList(productId), new Business.ResultListener<ArrayList<ProductBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ProductBean> productBeans, String apiName) {
                L.e(TAG, bizResponse.errorMsg);

                if (callback != null) {
                    callback.onError(bizResponse.errorCode, bizResponse.errorMsg);
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ProductBean> productBeans, String apiName) {

                if (callback != null) {
                    // Only the first returned product is used, since a single id was requested; an
                    // empty response yields success with null.
                    if (productBeans != null && productBeans.size() > 0) {
                        callback.onSuccess(productBeans.get(0));
                    } else {
                        callback.onSuccess(null);
                    }
                }
            }
        });

    }

    /**
     * deviceRespBeans must already hold product ids, since those drive the lookups after the batch
     * is stored. The order matters: every batch list is written into the plugin store before any
     * per-device read, so the reads below see the fresh data.
     */
    public void getProductExpandPropertiesInfosList(List<DeviceRespBean> deviceRespBeans, List<String> productIds,
                                             final ITuyaDataCallback<List<DeviceBean>> tuyaDataCallback) {
        L.d(TAG, "productInfoBatch");
        final ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        mPanelBusiness.productRefAndPanelInfosList(productIds, new ITuyaDataCallback<ProductBatchDataListBean>() {

            @Override
            public void onSuccess(ProductBatchDataListBean productBatchDataListBean) {
                if (productBatchDataListBean != null) {
                    List productRefBeans = productBatchDataListBean.getProductRefBeans();
                    List standardConfigs = productBatchDataListBean.getProductStandardConfigs();
                    List<ProductPanelInfoBean> productPanelInfoBeans = productBatchDataListBean.getProductPanelInfoBeans();

                    // Each list is stored only when non-empty, so a missing or empty part of the
                    // response leaves whatever the store already held.
                    if (productRefBeans != null && productRefBeans.size() > 0) {
                        plugin.getSyteNoDeviceInstance().putProductRefList((ArrayList) productRefBeans);
                    }
                    if (standardConfigs != null && standardConfigs.size() > 0) {
                        plugin.getSyteNoDeviceInstance().putStandardProductConfig((ArrayList) standardConfigs);
                    }
                    if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                        for (ProductPanelInfoBean bean : productPanelInfoBeans) {
                            // Panel infos are stored one by one, keyed by each bean's own id.
                            plugin.getSyteNoDeviceInstance().putDeviceProductPanelInfoBean(bean.getId(), bean);
                        }
                    }
                    L.d(TAG, "getProductRefInfo  onSuccess beans: productRefBeans:" + productRefBeans + " productStandardConfigs:" + standardConfigs);
                    List<DeviceBean> deviceBeans = new ArrayList<>();
                    // Result order follows deviceRespBeans, and each returned DeviceBean comes
                    // from the plugin's getDev by device id rather than from the response bean.
                    for (DeviceRespBean bean : deviceRespBeans) {
                        bean.setProductRefBean(plugin.getSyteNoDeviceInstance().getProductRefBean(bean.getProductId()));
                        bean.setProductStandardConfig(plugin.getSyteNoDeviceInstance().getStandardProductConfig(bean.getProductId()));
                        deviceBeans.add(plugin.getSyteNoDeviceInstance().getDev(bean.getDevId()));
                    }
                    if (tuyaDataCallback != null) {
                        tuyaDataCallback.onSuccess(deviceBeans);
                    }

                } else {
                    // A null batch is reported as success with a null list, not as an error.
                    tuyaDataCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                L.d(TAG, "getProductInfoBean onError code: " + errorCode + " msg:" + errorMsg);
                if (tuyaDataCallback != null) {
                    tuyaDataCallback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends the PanelBusiness that both network-backed methods use.
        mPanelBusiness.onDestroy();
    }

}
