/*
 * Fetches extended device and product metadata and attaches it to device beans. Each public entry
 * point ends in PanelBusiness.productRefAndPanelInfosList with a list of product ids. The batch
 * result is written into the device plugin's store: product refs, standard configs, and panel
 * infos keyed by id. Values are then read back per product id and set on DeviceBean or
 * DeviceRespBean objects. The two device-level methods first fetch business props per device id
 * and chain into the product step. Results and errors reach the caller through ITuyaDataCallback,
 * and onDestroy releases the shared PanelBusiness.
 */
package com.tuya.smart.panelcaller.model;

import android.content.Context;

import com.tuya.sdk.core.PluginManager;
import com.tuya.sdk.device.bean.ProductBatchDataListBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.home.sdk.bean.DeviceBizPropBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.panelcaller.business.PanelBusiness;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.bean.StandSchema;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one PanelBusiness for its whole life, built in the constructor from the given Context. The
 * owner should call onDestroy when done so that business object is released.
 */
public class PanelCallerDeviceInfoModel extends BaseModel {

    /**
     * Shared by all three product-fetch paths. It is created once and released in onDestroy; any
     * call made after onDestroy reuses the same released instance.
     */
    private PanelBusiness mPanelBusiness;

    public PanelCallerDeviceInfoModel(Context context) {
        super(context);
        mPanelBusiness = new PanelBusiness();
    }

    /**
     * Log tag passed to L.d by most log calls in this class; the two getUiInfo log lines use a
     * literal tag instead.
     */
    private final static String TAG = "PanelCallerSilentUpdateModel";

    /**
     * 获取产品的扩展属性
     */
    public void getProductExpandProperties(final DeviceBean deviceBean, final ITuyaDataCallback<DeviceBean> tuyaDataCallback) {
        L.d(TAG,"getProductExpandPropertiesInfosList");
        // With a null device the method returns before any request, and tuyaDataCallback receives
        // neither onSuccess nor onError.
        if (deviceBean == null) {
            return;
        }
        // The batch API takes a list, so a single device becomes a one-element list; a device on
        // product id P gives [P].
        List<String> productIds = new ArrayList<>();
        productIds.add(deviceBean.getProductId());
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        // Both the plugin service and mPanelBusiness must be present. Otherwise nothing is
        // requested and the callback is not invoked.
        if (devicePlugin != null && mPanelBusiness != null) {
            mPanelBusiness.productRefAndPanelInfosList(productIds, new ITuyaDataCallback<ProductBatchDataListBean>() {
                @Override
                public void onSuccess(ProductBatchDataListBean result) {
                    if (result != null) {
                        List productRefBeans = result.getProductRefBeans();
                        List<ProductStandardConfig> productStandardConfigs = result.getProductStandardConfigs();
                        List<ProductPanelInfoBean> productPanelInfoBeans = result.getProductPanelInfoBeans();
                        // Each of the three lists is written to the plugin store only when it is
                        // non-null and non-empty. The per-device reads below depend on these
                        // writes happening first in this same callback.
                        if (productRefBeans != null && productRefBeans.size() > 0) {
                            // The raw cast requires the returned list to be an ArrayList at
                            // runtime; any other List type throws ClassCastException here.
                            devicePlugin.getSyteNoDeviceInstance().putProductRefList((ArrayList) productRefBeans);
                        }
                        if (productStandardConfigs != null && productStandardConfigs.size() > 0) {
                            devicePlugin.getSyteNoDeviceInstance().putStandardProductConfig((ArrayList<ProductStandardConfig>) productStandardConfigs);
                        }
                        if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                            // Each panel info is stored under its own getId(), one put call per
                            // entry.
                            for (ProductPanelInfoBean productPanelInfoBean : productPanelInfoBeans) {
                                devicePlugin.getSyteNoDeviceInstance().putDeviceProductPanelInfoBean(productPanelInfoBean.getId(), productPanelInfoBean);
                            }

                        }
                        L.d(TAG, "getProductRefInfo  onSuccess beans: productRefBeans:" + productRefBeans + " productStandardConfigs:" + productStandardConfigs);
                        if (deviceBean != null) {
                            // Values are read back from the plugin store by product id, not taken
                            // directly from the response. The bean therefore gets whatever the
                            // store holds for that id after the writes above.
                            deviceBean.setProductRefBean(devicePlugin.getSyteNoDeviceInstance().getProductRefBean(deviceBean.getProductId()));
                            ProductStandardConfig productStandardConfig = devicePlugin.getSyteNoDeviceInstance().getStandardProductConfig(deviceBean.getProductId());
                            deviceBean.setProductStandardConfig(productStandardConfig);
                            // The ProductBean comes from the device core cache rather than from
                            // this response. If that cache has no entry, or the store has no
                            // standard config, the schema copy is skipped and no product bean is
                            // set on the device.
                            ProductBean productBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(deviceBean.getProductId());
                            L.d("TAG", "getDevicePanelInfoBean productBean getUiInfo：" + (productBean != null ? productBean.getUiInfo() : null));
                            if (productBean != null && productStandardConfig != null) {
                                List<ProductStandardConfig.FunctionSchemaBean> functionSchemaBeans = productStandardConfig.functionSchemaList;
                                List<ProductStandardConfig.StatusSchemaBean> statusSchemaBeans = productStandardConfig.statusSchemaList;
                                // Builds a new StandSchema by copying fields one by one. Function
                                // entries copy standardCode, standardType, strategyCode and
                                // strategyValue; status entries copy dpCode in place of
                                // standardCode. For example, a config with two function schemas
                                // and a null status list yields a schema with two function entries
                                // and no status list set.
                                StandSchema sch = new StandSchema();
                                if (functionSchemaBeans != null) {
                                    List<StandSchema.FunctionSchemaListBean> functionSchemaListBeans = new ArrayList<>();
                                    for (ProductStandardConfig.FunctionSchemaBean schemaBean : functionSchemaBeans) {
                                        StandSchema.FunctionSchemaListBean schema2 = new StandSchema.FunctionSchemaListBean();
                                        schema2.setStandardCode(schemaBean.standardCode);
                                        schema2.setStandardType(schemaBean.standardType);
                                        schema2.setStrategyCode(schemaBean.strategyCode);
                                        schema2.setStrategyValue(schemaBean.strategyValue);
                                        functionSchemaListBeans.add(schema2);
                                    }
                                    sch.setFunctionSchemaList(functionSchemaListBeans);
                                }

                                if (statusSchemaBeans != null) {
                                    List<StandSchema.StatusSchemaListBean> statusSchemaListBeans = new ArrayList<>();
                                    for (ProductStandardConfig.StatusSchemaBean statusSchemaBean : statusSchemaBeans) {
                                        StandSchema.StatusSchemaListBean statusSchemaListBean = new StandSchema.StatusSchemaListBean();
                                        statusSchemaListBean.setDpCode(statusSchemaBean.dpCode);
                                        statusSchemaListBean.setStandardType(statusSchemaBean.standardType);
                                        statusSchemaListBean.setStrategyCode(statusSchemaBean.strategyCode);
                                        statusSchemaListBean.setStrategyValue(statusSchemaBean.strategyValue);
                                        statusSchemaListBeans.add(statusSchemaListBean);
                                    }
                                    sch.setStatusSchemaList(statusSchemaListBeans);
                                }
                                // The cached ProductBean instance is modified in place, so the new
                                // schema is visible to other holders of that cached object, and
                                // then attached to the device.
                                productBean.setsSchema(sch);
                                deviceBean.setProductBean(productBean);
                            }
                        }
                        // The same DeviceBean instance the caller passed in is returned, now
                        // carrying the ref, config and product bean set above.
                        if (tuyaDataCallback != null) {
                            tuyaDataCallback.onSuccess(deviceBean);
                        }
                    }
                }

                @Override
                public void onError(String errorCode, String error) {
                    // The error code and message are logged and forwarded unchanged.
                    L.d(TAG, "getProductInfoBean onError code: " + errorCode + " msg:" + error);
                    if (tuyaDataCallback != null) {
                        tuyaDataCallback.onError(errorCode, error);
                    }
                }
            });
        }
    }

    /**
     * 获取设备的扩展属性
     */
    public void getDeviceExpandPropertise(final DeviceBean deviceBean, final ITuyaDataCallback<DeviceBean> tuyaDataCallback) {
        // Fetches business props for one device, stores the first returned entry on it, then
        // chains into getProductExpandProperties. The caller's callback fires only after that
        // second asynchronous step finishes, or on an error from either step.
        List<String> devIds = new ArrayList<>();
        devIds.add(deviceBean.getDevId());
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        devicePlugin.getSyteNoDeviceInstance().getDeviceBizPropBeanBatch(devIds, new ITuyaDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> result) {
                if (result != null && result.size() > 0) {
                    List<String> productIds = new ArrayList<>();
                    // Only one device id was requested, so only the first element of the batch
                    // result is used.
                    deviceBean.setDeviceBizPropBean(result.get(0));
                    // The product request starts only after the business props arrive, so the two
                    // remote calls run strictly in sequence.
                    getProductExpandProperties(deviceBean, tuyaDataCallback);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
               tuyaDataCallback.onError(errorCode,error);
            }
        });
    }


    /**
     * 获取设备的扩展属性列表
     */
    public void getDeviceExpandPropertiseList(List<String> devIds, final ITuyaDataCallback<List<DeviceBean>> tuyaDataCallback) {
        // If the plugin service is absent, the method returns without a request or callback.
        final ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin == null) {
            return;
        }

        devicePlugin.getSyteNoDeviceInstance().getDeviceBizPropBeanBatch(devIds, new ITuyaDataCallback<List<DeviceBizPropBean>>() {
            @Override
            public void onSuccess(List<DeviceBizPropBean> result) {
                if (result != null && result.size() > 0) {
                    List<String> productIds = new ArrayList<>();
                    List<DeviceRespBean> deviceRespBeans = new ArrayList<>();
                    // Each returned business prop is matched to its cached DeviceRespBean by
                    // device id, and devices missing from the list cache are dropped. Product ids
                    // are deduplicated, so three devices on products A, A and B give three resp
                    // beans and productIds [A, B].
                    for (DeviceBizPropBean deviceBizPropBean : result) {
                        DeviceRespBean deviceRespBean = devicePlugin.getDevListCacheManager().getDevRespBean(deviceBizPropBean.getDevId());
                        if (deviceRespBean != null) {
                            deviceRespBean.setDeviceBizPropBean(deviceBizPropBean);
                            deviceRespBeans.add(deviceRespBean);
                            if (!productIds.contains(deviceRespBean.getProductId())) {
                                productIds.add(deviceRespBean.getProductId());
                            }
                        }
                    }
                    // The collected resp beans and unique product ids go to the shared product
                    // step. It fills the resp beans and returns DeviceBean objects to the caller.
                    getProductExpandPropertiesInfosList(deviceRespBeans, productIds, tuyaDataCallback);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                tuyaDataCallback.onError(errorCode, error);
            }
        });
    }


    /**
     * 获取产品有关的面板信息列表
     */
    private void getProductExpandPropertiesInfosList(final List<DeviceRespBean> deviceRespBeans, List<String> productIds, final ITuyaDataCallback<List<DeviceBean>> tuyaDataCallback) {
        L.d(TAG,"getProductExpandPropertiesInfosList");
        // Batch product step for the list path: it loads refs, configs and panel infos for the
        // given product ids, stores them in the plugin, and fills each DeviceRespBean from the
        // store.
        final ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin == null) {
            return;
        }
        mPanelBusiness.productRefAndPanelInfosList(productIds, new ITuyaDataCallback<ProductBatchDataListBean>() {
            @Override
            public void onSuccess(ProductBatchDataListBean result) {
                if (result != null) {
                    List productRefBeans = result.getProductRefBeans();
                    List<ProductStandardConfig> productStandardConfigs = result.getProductStandardConfigs();
                    List<ProductPanelInfoBean> productPanelInfoBeans = result.getProductPanelInfoBeans();
                    if (productRefBeans != null && productRefBeans.size() > 0) {
                        devicePlugin.getSyteNoDeviceInstance().putProductRefList((ArrayList) productRefBeans);
                    }
                    if (productStandardConfigs != null && productStandardConfigs.size() > 0) {
                        devicePlugin.getSyteNoDeviceInstance().putStandardProductConfig((ArrayList<ProductStandardConfig>) productStandardConfigs);
                    }
                    if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                        for (ProductPanelInfoBean productPanelInfoBean : productPanelInfoBeans) {
                            devicePlugin.getSyteNoDeviceInstance().putDeviceProductPanelInfoBean(productPanelInfoBean.getId(), productPanelInfoBean);
                        }

                    }
                    L.d(TAG, "getProductRefInfo  onSuccess beans: productRefBeans:" + productRefBeans + " productStandardConfigs:" + productStandardConfigs);
                    List<DeviceBean> deviceBeans = new ArrayList<>();
                    // The ref and standard config are set on each DeviceRespBean. The list
                    // returned to the caller holds whatever getDev returns for each device id, not
                    // the resp beans themselves, with one entry per resp bean in the same order.
                    for (DeviceRespBean devResBean : deviceRespBeans) {
                        devResBean.setProductRefBean(devicePlugin.getSyteNoDeviceInstance().getProductRefBean(devResBean.getProductId()));
                        devResBean.setProductStandardConfig(devicePlugin.getSyteNoDeviceInstance().getStandardProductConfig(devResBean.getProductId()));
                        DeviceBean deviceBean = devicePlugin.getSyteNoDeviceInstance().getDev(devResBean.getDevId());
                        deviceBeans.add(deviceBean);
                    }
                    if (tuyaDataCallback != null) {
                        tuyaDataCallback.onSuccess(deviceBeans);
                    }
                } else {
                    // A null batch result is reported as success with a null list rather than as
                    // an error.
                    tuyaDataCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                L.d(TAG, "getProductInfoBean onError code: " + errorCode + " msg:" + error);
                if (tuyaDataCallback != null) {
                    tuyaDataCallback.onError(errorCode, error);
                }
            }
        });

    }

    /**
     * Batch counterpart of getProductExpandProperties. It works on the caller's DeviceBean list
     * directly, with no business-prop step. Product ids are collected without deduplication, so
     * two devices on product A send [A, A].
     */
    public void getDeviceProductExpandPropertiesList(List<DeviceBean> deviceBeansss, final ITuyaDataCallback<List<DeviceBean>> dataCallback) {
        L.d(TAG,"getProductExpandPropertiesInfosList");
        if (deviceBeansss == null) {
            return;
        }
        List<String> productIds = new ArrayList<>();
        // Final alias so the anonymous callback can capture the caller's list. It is the same list
        // object, and the beans in it are modified in place.
        final List<DeviceBean> deviceBeans = deviceBeansss;
        for (DeviceBean deviceRespBean : deviceBeans) {
            productIds.add(deviceRespBean.getProductId());
        }
        final ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (devicePlugin == null) {
            return;
        }
        mPanelBusiness.productRefAndPanelInfosList(productIds, new ITuyaDataCallback<ProductBatchDataListBean>() {
            @Override
            public void onSuccess(ProductBatchDataListBean result) {
                if (result != null) {
                    List productRefBeans = result.getProductRefBeans();
                    List<ProductStandardConfig> productStandardConfigs = result.getProductStandardConfigs();
                    List<ProductPanelInfoBean> productPanelInfoBeans = result.getProductPanelInfoBeans();
                    if (productRefBeans != null && productRefBeans.size() > 0) {
                        devicePlugin.getSyteNoDeviceInstance().putProductRefList((ArrayList) productRefBeans);
                    }
                    if (productStandardConfigs != null && productStandardConfigs.size() > 0) {
                        devicePlugin.getSyteNoDeviceInstance().putStandardProductConfig((ArrayList<ProductStandardConfig>) productStandardConfigs);
                    }
                    if (productPanelInfoBeans != null && productPanelInfoBeans.size() > 0) {
                        for (ProductPanelInfoBean productPanelInfoBean : productPanelInfoBeans) {
                            devicePlugin.getSyteNoDeviceInstance().putDeviceProductPanelInfoBean(productPanelInfoBean.getId(), productPanelInfoBean);
                        }

                    }
                    L.d(TAG, "getProductRefInfo  onSuccess beans: productRefBeans:" + productRefBeans + " productStandardConfigs:" + productStandardConfigs);
                    // Each device receives the same treatment as in the single-device method. Ref
                    // and config are read from the store, and the StandSchema copy onto the cached
                    // ProductBean happens only when both that bean and a standard config exist.
                    if (deviceBeans != null && deviceBeans.size() > 0) {
                        for (DeviceBean deviceBean : deviceBeans) {
                            deviceBean.setProductRefBean(devicePlugin.getSyteNoDeviceInstance().getProductRefBean(deviceBean.getProductId()));
                            ProductStandardConfig productStandardConfig = devicePlugin.getSyteNoDeviceInstance().getStandardProductConfig(deviceBean.getProductId());
                            deviceBean.setProductStandardConfig(productStandardConfig);
                            ProductBean productBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(deviceBean.getProductId());
                            L.d("TAG", "getDevicePanelInfoBean productBean getUiInfo：" + (productBean != null ? productBean.getUiInfo() : null));
                            if (productBean != null && productStandardConfig != null) {
                                List<ProductStandardConfig.FunctionSchemaBean> functionSchemaBeans = productStandardConfig.functionSchemaList;
                                List<ProductStandardConfig.StatusSchemaBean> statusSchemaBeans = productStandardConfig.statusSchemaList;
                                StandSchema sch = new StandSchema();
                                if (functionSchemaBeans != null) {
                                    List<StandSchema.FunctionSchemaListBean> functionSchemaListBeans = new ArrayList<>();
                                    for (ProductStandardConfig.FunctionSchemaBean schemaBean : functionSchemaBeans) {
                                        StandSchema.FunctionSchemaListBean schema2 = new StandSchema.FunctionSchemaListBean();
                                        schema2.setStandardCode(schemaBean.standardCode);
                                        schema2.setStandardType(schemaBean.standardType);
                                        schema2.setStrategyCode(schemaBean.strategyCode);
                                        schema2.setStrategyValue(schemaBean.strategyValue);
                                        functionSchemaListBeans.add(schema2);
                                    }
                                    sch.setFunctionSchemaList(functionSchemaListBeans);
                                }

                                if (statusSchemaBeans != null) {
                                    List<StandSchema.StatusSchemaListBean> statusSchemaListBeans = new ArrayList<>();
                                    for (ProductStandardConfig.StatusSchemaBean statusSchemaBean : statusSchemaBeans) {
                                        StandSchema.StatusSchemaListBean statusSchemaListBean = new StandSchema.StatusSchemaListBean();
                                        statusSchemaListBean.setDpCode(statusSchemaBean.dpCode);
                                        statusSchemaListBean.setStandardType(statusSchemaBean.standardType);
                                        statusSchemaListBean.setStrategyCode(statusSchemaBean.strategyCode);
                                        statusSchemaListBean.setStrategyValue(statusSchemaBean.strategyValue);
                                        statusSchemaListBeans.add(statusSchemaListBean);
                                    }
                                    sch.setStatusSchemaList(statusSchemaListBeans);
                                }
                                productBean.setsSchema(sch);
                                deviceBean.setProductBean(productBean);
                            }
                        }
                    }
                    if (dataCallback != null) {
                        // The caller's original list instance is returned, with every bean in it
                        // enriched in place.
                        dataCallback.onSuccess(deviceBeans);
                    }
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                // Failures from the batch request are logged and passed through with the original
                // code and message.
                L.d(TAG, "getProductInfoBean onError code: " + errorCode + " msg:" + error);
                if (dataCallback != null) {
                    dataCallback.onError(errorCode, error);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        // Delegates cleanup to PanelBusiness. The field is not cleared, so later calls on this
        // model still reach the released instance.
        mPanelBusiness.onDestroy();
    }
}
