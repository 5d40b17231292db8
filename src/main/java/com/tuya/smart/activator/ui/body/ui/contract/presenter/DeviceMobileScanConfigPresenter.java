/*
 * Activates a device identified by a scanned UUID. Each of the three bind methods shows loading
 * and starts the device activator with a 120 timeout in Bluetooth QR code, NB-IoT or GPRS mode. On
 * success each hides loading, hands the device to BindDeviceManager and shows the success view. On
 * error, the Bluetooth and NB-IoT paths show the failure view with the message and GPRS shows a
 * toast; an empty message is not shown at all. startScan routes to the scan page and tags the
 * request with its source.
 */
package com.tuya.smart.activator.ui.body.ui.contract.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.ui.body.ui.contract.view.IDeviceScanView;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

public class DeviceMobileScanConfigPresenter extends BasePresenter {

    private Context mContext;
    private IDeviceScanView mView;


    /**
     * One timeout value shared by all three activation modes, passed unchanged to the builder.
     */
    private static final long TIME_OUT = 120;


    public DeviceMobileScanConfigPresenter(Context context, IDeviceScanView deviceScanView) {
        mContext = context;
        mView = deviceScanView;
    }



    /**
     * Used by the Bluetooth and NB-IoT error paths; GPRS errors go to a toast instead.
     */
    private void showBindFailureView(String err) {
        mView.showFailureView(err);
    }

    /**
     * 成功激活设备后处理
     */
    private void showSuccessPage() {
        mView.showSuccessView();
    }

    /**
     * 蓝牙设备激活
     */
    public void bindBTQRCodeDevice(String uuid) {
        // Only the success and error callbacks hide this loading indicator; the other listener
        // events leave it showing.
        mView.showLoading();

        // Each call creates a new active manager. The builder chain sets context, timeout, UUID,
        // mode and listener before activation starts.
        TyDeviceActivator.INSTANCE.newTyActiveManager().startActive(new TyDeviceActiveBuilder().setContext(mContext).setTimeOut(TIME_OUT).setUuid(uuid).setActiveModel(TyDeviceActiveModeEnum.BT_QRCODE).setListener(new ITyDeviceActiveListener() {
            @Override
            public void onActiveError(@NotNull TyDeviceActiveErrorBean errorBean) {
                mView.hideLoading();
                // An empty error message hides loading but shows no failure view.
                if (!TextUtils.isEmpty(errorBean.getErrMsg())) {
                    showBindFailureView(errorBean.getErrMsg());
                }
            }

            @Override
            public void onActiveSuccess(@NotNull DeviceBean devResp) {
                mView.hideLoading();

                //处理激活成功回调事件
                BindDeviceManager.getInstance().configDevSuccess(devResp);
                // The success view is shown only after the device has been handed to
                // BindDeviceManager.
                showSuccessPage();
            }

            // Limit, find and bind events are ignored in this mode.
            @Override
            public void onActiveLimited(@NotNull TyDeviceActiveLimitBean tyDeviceActiveLimitBean) {

            }

            @Override
            public void onFind(@NotNull String s) {

            }

            @Override
            public void onBind(@NotNull String s) {

            }
        }));
    }

    /**
     * NB-iot 设备激活
     *
     * @param uuid
     */
    public void bindNboitDevice(String uuid) {
        mView.showLoading();
        // Same flow as the Bluetooth path, with the NB mode selected.
        TyDeviceActivator.INSTANCE.newTyActiveManager().startActive(new TyDeviceActiveBuilder().setContext(mContext).setTimeOut(TIME_OUT).setUuid(uuid).setActiveModel(TyDeviceActiveModeEnum.NB).setListener(new ITyDeviceActiveListener() {
            @Override
            public void onActiveSuccess(@NotNull DeviceBean devResp) {
                mView.hideLoading();

                //处理激活成功回调事件
                BindDeviceManager.getInstance().configDevSuccess(devResp);
                showSuccessPage();
            }

            @Override
            public void onActiveError(@NotNull TyDeviceActiveErrorBean errorBean) {
                mView.hideLoading();
                // Loading is hidden before this check, so an empty message leaves the screen
                // without any error shown.
                if (!TextUtils.isEmpty(errorBean.getErrMsg())) {

                    showBindFailureView(errorBean.getErrMsg());
                }
            }

            @Override
            public void onActiveLimited(@NotNull TyDeviceActiveLimitBean tyDeviceActiveLimitBean) {

            }

            @Override
            public void onFind(@NotNull String s) {

            }

            @Override
            public void onBind(@NotNull String s) {

            }
        }));
    }

    /**
     * Activates a GPRS device with the same flow as the other modes. It differs only in the mode
     * and in showing errors as a toast.
     */
    public void bindGprsDevice(String uuid) {
        mView.showLoading();
        TyDeviceActivator.INSTANCE.newTyActiveManager().startActive(new TyDeviceActiveBuilder().setContext(mContext).setTimeOut(TIME_OUT).setUuid(uuid).setActiveModel(TyDeviceActiveModeEnum.GPRS).setListener(new ITyDeviceActiveListener() {
            @Override
            public void onActiveSuccess(@NotNull DeviceBean devResp) {
                mView.hideLoading();

                //处理激活成功回调事件
                BindDeviceManager.getInstance().configDevSuccess(devResp);
                showSuccessPage();
            }

            @Override
            public void onActiveError(@NotNull TyDeviceActiveErrorBean errorBean) {
                mView.hideLoading();
                if (!TextUtils.isEmpty(errorBean.getErrMsg())) {
                    // GPRS errors appear as a toast rather than through the failure view.
                    ToastUtil.showToast(mContext, errorBean.getErrMsg());
                }
            }

            @Override
            public void onActiveLimited(@NotNull TyDeviceActiveLimitBean tyDeviceActiveLimitBean) {

            }

            @Override
            public void onFind(@NotNull String s) {

            }

            @Override
            public void onBind(@NotNull String s) {

            }
        }));
    }

    /**
     * 去扫码界面
     */
    public void startScan(String from) {
        Bundle bundle = new Bundle();
        // The source string reaches the scan page under the extra_source_from key.
        bundle.putString("extra_source_from", from);
        // The router resolves the route named scan with this context and the bundle attached.
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "scan").putExtras(bundle));
    }
}
