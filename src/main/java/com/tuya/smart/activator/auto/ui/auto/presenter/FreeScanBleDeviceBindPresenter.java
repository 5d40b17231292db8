/*
 * Runs activation of a single scanned Bluetooth device through the activator SDK and hands the
 * outcome to the bind fragment. startConfig builds the request from the stored UUID and scan
 * config, picks SINGLE_BLE or the BLE-first mode from the config's device type, and starts a new
 * active manager. A success is recorded and shown in the view; after 500 ms on the main looper,
 * gotoSuccessView opens a Bluetooth connection and reports to the fragment. A limited result goes
 * straight to the fragment, and an error opens a dialog that can lead to a help page. stopConfig
 * stops the manager at most once, and onDestroy also drops the pending delayed callback.
 */
package com.tuya.smart.activator.auto.ui.auto.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.activator.auto.ui.auto.fragment.FreeScanBleDeviceBindFragment;
import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.TyActivatorBtConfig;
import com.tuya.smart.activator.core.api.TyActivatorDeviceCoreKit;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.callback.IbtConnectListener;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyDeviceActiveListener;
import com.tuya.smart.activator.ui.kit.bean.DeviceScanConfigBean;
import com.tuya.smart.activator.ui.kit.contract.IBindDeviceView;
import com.tuya.smart.activator.ui.kit.presenter.BindDevicePresenter;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.activator.ui.kit.utils.UrlUtil;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;

public class FreeScanBleDeviceBindPresenter extends BindDevicePresenter {
    /**
     * Tag for this class's log calls; the activation callbacks log under other tags.
     */
    private String TAG = "FreeScanBleDeviceBindPresenter";
    private String mDeviceUUID;
    private DeviceScanConfigBean configBean;
    private ITyActiveManager mITyActiveManager;

    private Fragment mFragment;
    /**
     * Set once stopConfig has stopped a manager, so stopActive is called at most once.
     */
    private boolean hasStop;
    /**
     * Created lazily on the main looper when activation succeeds, and released in onDestroy.
     */
    private Handler activeSucHandler;

    public FreeScanBleDeviceBindPresenter(Activity activity, Fragment fragment, IBindDeviceView view, String uuid, DeviceScanConfigBean configBean) {
        super(activity, fragment, view);
        mFragment = fragment;
        mDeviceUUID = uuid;
        this.configBean = configBean;
    }

    /**
     * Copies uuid, real device type, address, product id and flag from the scan config. With no
     * config it returns null, and startConfig passes that null on to the builder.
     */
    private ScanDeviceBean createScanDeviceBean(DeviceScanConfigBean configBean) {
        if (configBean == null) {
            return null;
        }
        ScanDeviceBean scanDeviceBean = new ScanDeviceBean();
        scanDeviceBean.setUuid(configBean.getUuid());
        scanDeviceBean.setDeviceType(configBean.getRealDeviceType());
        scanDeviceBean.setAddress(configBean.getAddress());
        scanDeviceBean.setProductId(configBean.getProductId());
        scanDeviceBean.setFlag(configBean.getFlag());
        return scanDeviceBean;

    }

    /**
     * With no config, the mode falls back to SINGLE_BLE.
     */
    private TyDeviceActiveModeEnum getCurrentMode() {
        // device type 17 is activated with the BLE-first BLE+WiFi mode
        if (configBean != null && configBean.getDeviceType() == 17) {
            return TyDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST;
        } else {
            return TyDeviceActiveModeEnum.SINGLE_BLE;
        }
    }

    /*
     *  失败弹窗
     *
     */
    public void configFail() {
        // Offers two paths: the cancel callback fetches the help page address, and the confirm
        // callback finishes the activity.
        FamilyDialogUtils.showConfirmAndCancelDialog(mActivity,
                mActivity.getString(R.string.bluetooth_on_failure),
                mActivity.getString(R.string.bluetooth_on_failure_ex),
                mActivity.getString(R.string.ty_ez_status_failed_know),
                mActivity.getString(R.string.ty_ez_help),
                false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object object) {
                        getDomainUrl();
                        return false;
                    }

                    @Override
                    public boolean onConfirm(Object object) {
                        mActivity.finish();
                        return true;
                    }
                });
    }

    private void getDomainUrl() {
        ProgressUtils.showLoadingViewFullPage(mActivity);
        // Looks up the help domain by biz code "faq" and key "mesh4". Both callbacks hide the
        // loader first, then either toast the error message or open the returned URL.
        TyActivatorDeviceCoreKit.INSTANCE.queryDomainByBizCodeAndKey("faq", "mesh4", new IQurryDomainCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ProgressUtils.hideLoadingViewFullPage();
                ToastUtil.showToast(mActivity, errorMsg);
            }

            @Override
            public void onSuccess(String url) {
                ProgressUtils.hideLoadingViewFullPage();
                goForHelp(url);
            }
        });
    }

    private void goForHelp(String url) {
        UrlUtil.gotoHelpUrl(mActivity, url, mActivity.getString(R.string.ty_ez_help));
    }

    /**
     * Acts only when hosted by FreeScanDeviceBindActivity, and then casts mFragment to
     * FreeScanBleDeviceBindFragment without a check. On success, bean must be non-null. On the
     * limited path, only limitBean is read, and it supplies the name and id passed to the
     * fragment.
     */
    private void gotoSuccessView(boolean isSuccess, DeviceBean bean, TyDeviceActiveLimitBean limitBean) {
        if (mActivity instanceof FreeScanDeviceBindActivity) {
            if (isSuccess) {
                ((FreeScanBleDeviceBindFragment) mFragment).hideConfigView();
                L.v(TAG, "freescanbledevicebind gotoSuccessView issuccess==");
                // Both the error and the success callback report a successful configuration, so
                // the fragment sees success whether or not the Bluetooth connection opens.
                TyActivatorBtConfig.getInstance().doBTConnect(bean, new IbtConnectListener() {
                    @Override
                    public void error(String errorCode, String errorMessage) {
                        L.w(TAG, "liluo bt connect error" + errorCode + ":" + errorMessage);
                        ((FreeScanBleDeviceBindFragment) mFragment).onConfigResult(true, bean.getName(), mDeviceUUID, bean.getDevId(), null);

                    }

                    @Override
                    public void success() {
                        L.d(TAG, "liluo bt connect success");
                        ((FreeScanBleDeviceBindFragment) mFragment).onConfigResult(true, bean.getName(), mDeviceUUID, bean.getDevId(), null);
                    }
                });
            } else {
                L.d(TAG, "freescanbledevicebind gotoSuccessView nosuccess==");
                ((FreeScanBleDeviceBindFragment) mFragment).onConfigResult(false, limitBean.getName(), mDeviceUUID, limitBean.getId(), limitBean);
            }

        }
    }

    /**
     * Left empty because activation errors in this presenter go through onActiveError to
     * configFail instead.
     */
    @Override
    public void onConfigFailure(String errorCode, String errorMsg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activeSucHandler != null) {
            // Drops the pending delayed gotoSuccessView so it cannot reach the fragment after
            // destroy.
            activeSucHandler.removeCallbacksAndMessages(null);
            activeSucHandler = null;
        }
        stopConfig();

    }

    @Override
    public void startConfig() {
        super.startConfig();
        // A new manager is created on each call and replaces the field; stopConfig stops whichever
        // one the field holds.
        mITyActiveManager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        // The builder gets a timeout of 120 * 1000, that is 120000, in whatever unit it expects.
        // It also gets the mode from getCurrentMode and a scan bean that may be null.
        mITyActiveManager.startActive(new TyDeviceActiveBuilder()
                .setTimeOut(120 * 1000)
                .setUuid(mDeviceUUID)
                .setScanDeviceBean(createScanDeviceBean(configBean))
                .setActiveModel(getCurrentMode())
                .setListener(new ITyDeviceActiveListener() {

                    @Override
                    public void onFind(String uuid) {

                    }

                    @Override
                    public void onBind(String uuid) {

                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        L.d("liluo", "freescanbledevicebind onActiveSuccess");
                        // Records the device with BindDeviceManager and updates the view at once,
                        // then waits 500 ms before gotoSuccessView opens the Bluetooth connection.
                        BindDeviceManager.getInstance().configDevSuccess(devResp);
                        mView.showBindDeviceSuccessTip();
                        mView.showSuccessView();
                        // Bound to the main looper so the delayed runnable runs on the UI thread,
                        // whichever thread delivers this callback.
                        if (activeSucHandler == null)
                            activeSucHandler = new Handler(Looper.getMainLooper());
                        activeSucHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gotoSuccessView(true, devResp, null);
                            }
                        }, 500);

                    }

                    @Override
                    public void onActiveError(TyDeviceActiveErrorBean errorBean) {
                        L.e("autoscan", errorBean.getErrMsg() + "--" + errorBean.getErrCode());
                        // Logs the code and message, then shows the failure dialog; the error
                        // details are not shown to the user.
                        configFail();
                    }

                    @Override
                    public void onActiveLimited(TyDeviceActiveLimitBean limitBean) {
                        // Passes a null DeviceBean; gotoSuccessView's failure branch reads only
                        // limitBean.
                        gotoSuccessView(false, null, limitBean);
                    }
                }));
        // The find tip is shown right after starting, not from onFind, which is empty.
        mView.showDeviceFindTip(mDeviceUUID);
    }

    @Override
    public void stopConfig() {
        // Does nothing when no manager was started, and leaves hasStop false so a later call can
        // still stop one.
        if (!hasStop && mITyActiveManager != null) {
            mITyActiveManager.stopActive();
            hasStop = true;
        }
    }

}
