/*
 * Makes sure a device's product schema and panel info are present before the click chain
 * continues. onDeal returns 2 right away when the panel info is already in memory, or when the
 * network is down but a local copy exists. Otherwise it shows a full-page loader, starts a request
 * and returns 0, and the callback later hands the device to the next step. A null device yields 4.
 */
package com.tuya.smart.panelcaller.check;

import android.app.Activity;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.model.PanelCallerDeviceInfoModel;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductPanelInfoBean;
import com.tuya.smart.uispecs.component.ProgressUtils;

public class PanelInfoCheck extends BaseClickDeal<DeviceBean> {
    private DeviceBean deviceBean;
    private Activity mActivity;
    /**
     * Used to fetch the product's expand properties when the schema is missing.
     */
    private PanelCallerDeviceInfoModel panelCallerDeviceInfoModel;

    public PanelInfoCheck(Activity activity) {
        this.mActivity = activity;
        this.panelCallerDeviceInfoModel = new PanelCallerDeviceInfoModel(activity);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public int onDeal(DeviceBean deviceBean) {
        if (deviceBean != null) {
            this.deviceBean = deviceBean;
            ITuyaDevicePlugin tuyaDevicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
            // A product without a schema is completed first. Its success callback forwards the
            // returned device, not the stored one, and the panel info checks below are skipped for
            // that pass.
            if (deviceBean.getProductBean() != null && this.deviceBean.getProductBean().getsSchema() == null) {
                L.d("PanelInfoCheck", "deviceBean.getProductBean().getsSchema():" + this.deviceBean.getProductBean().getsSchema());
                ProgressUtils.showLoadingViewFullPage(mActivity);
                panelCallerDeviceInfoModel.getProductExpandProperties(this.deviceBean, new ITuyaDataCallback<DeviceBean>() {
                    @Override
                    public void onError(String code, String error) {
                        ProgressUtils.hideLoadingViewFullPage();
                        NetworkErrorHandler.showErrorTip(mActivity, code, error);
                    }

                    @Override
                    public void onSuccess(DeviceBean result) {
                        ProgressUtils.hideLoadingViewFullPage();
                        if (result != null) {
                            if (getNextDeal() != null)
                            getNextDeal().deal(result);
                        }
                    }
                });
                return 0;
            }
            // If panel info for the product is already in memory, nothing has to be fetched.
            ProductPanelInfoBean productPanelInfoBean = tuyaDevicePlugin.getSyteNoDeviceInstance().getDeviceProductPanelInfoBean(deviceBean.getProductId());
            if (productPanelInfoBean != null) {
                return 2;
            }

            // The local cache is read once here and captured by the callback, so the error path
            // uses the value seen before the request.
            boolean isHasLocalCache = tuyaDevicePlugin.getSyteNoDeviceInstance().getDeviceProductPanelInfoBeanLocal(this.deviceBean.getProductId()) != null;
            boolean networkAvailable = NetworkUtil.networkAvailable(mActivity);
            if(!networkAvailable && isHasLocalCache){ //无网络且本地有该设备的缓存
                return 2;
            }

            // The loader is shown only when a request can go out, but both callbacks call
            // hideLoadingViewFullPage.
            if(networkAvailable){
                ProgressUtils.showLoadingViewFullPage(mActivity);
            }
            /**
             * 走到了这个回调说明可能没网络,也就可能没有本地缓存,只要有一个满足条件就行了
             */
            tuyaDevicePlugin.getSyteNoDeviceInstance().getProductPanelInfoBean(deviceBean.getProductId(), new ITuyaDataCallback<ProductPanelInfoBean>() {
                @Override
                public void onError(String s, String s1) {
                    ProgressUtils.hideLoadingViewFullPage();
                    // A failed request is tolerated when a local copy exists, and the chain
                    // continues with the device unchanged. Without a local copy, the error tip is
                    // shown and the chain stops.
                    if (isHasLocalCache) {
                        if (getNextDeal() != null)
                            getNextDeal().deal(PanelInfoCheck.this.deviceBean);
                    } else {
                        NetworkErrorHandler.showErrorTip(mActivity, s, s1);
                    }
                }

                @Override
                public void onSuccess(ProductPanelInfoBean productPanelInfoBean) {
                    ProgressUtils.hideLoadingViewFullPage();
                    if (productPanelInfoBean != null) {
                        L.d("TAG", "getDevicePanelInfoBean：" + productPanelInfoBean.toString());
                        // After a successful fetch, the product bean is reloaded from the device
                        // core cache and attached to the device, so the next step sees the
                        // refreshed UI info.
                        ProductBean productBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(PanelInfoCheck.this.deviceBean.getProductId());
                        L.d("TAG", "getDevicePanelInfoBean productBean getUiInfo：" + productBean.getUiInfo());
                        PanelInfoCheck.this.deviceBean.setProductBean(productBean);
                    }
                    // The next step runs even when the returned panel info is null; in that case
                    // the device's product bean is left unchanged.
                    if (getNextDeal() != null)
                        getNextDeal().deal(PanelInfoCheck.this.deviceBean);
                }
            });
            return 0;
        }
        return 4;
    }


}
