/*
 * Runs the standard OTA flow for a cloud-connected device. It snapshots the cached DeviceBean at
 * construction, then uses the Wi-Fi OTA use case from OTABaseModel to check for, start, query and
 * cancel upgrades and to read or switch the auto-upgrade setting. Once initListener registers this
 * object, use-case events arrive on onStatusChanged and are posted to the UI thread. startOTA and
 * the election notice report to the view directly. onDestroy clears mModel and mHandler so late
 * callbacks are dropped.
 */
package com.tuya.smart.panel.newota.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.ota.R;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.newota.business.OtaMqttBusiness;
import com.tuya.smart.panel.newota.view.IOTAView;
import com.tuya.smart.panel.newota.view.IUpdateInfoParse;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.listener.IOtaStatusListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class OTANormalModel extends OTABaseModel implements IOtaStatusListener {
    private static final String TAG = "OTANormalModel";
    /**
     * Snapshot taken in init(); the network and dual-mode checks read it, so a later change in
     * online state is not seen until init() runs again.
     */
    DeviceBean deviceBean;

    public OTANormalModel(Context context, SafeHandler mHandler, String devId, IOTAView.IOTAControlModel model) {
        super(context, mHandler, devId, model);
        init();
    }

    public OTANormalModel(Context context, String devId) {
        super(context, devId);
        init();
    }

    public OTANormalModel(Context context, SafeHandler mHandler, String devId) {
        super(context, mHandler, devId);
        init();
    }

    /**
     * Error is reported through resultError with what 18 and success through resultSuccess with
     * what 19; nothing happens without a use case.
     */
    public void cancelFirmwareUpgrade(int type) {
        if (mOtaUseCase != null) {
            mOtaUseCase.cancelDeviceWakeup(type, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    resultError(18, code, error);
                }

                @Override
                public void onSuccess() {
                    resultSuccess(19, null);
                }
            });
        }
    }

    /**
     * 检测设备是否需要OTA
     *
     * @param parse
     */
    @Override
    public void checkOTAInfo(final IUpdateInfoParse parse) {
        if (mOtaUseCase != null) {
            mOtaUseCase.getUpgradeInfo(new ITuyaDataCallback<List<UpgradeInfoBean>>() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> result) {
                    // parse may be null here, in which case the result is discarded.
                    if (parse != null) {
                        parse.onReceivedInfo(result);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (parse != null) {
                        parse.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * 获取设备的自动升级状态
     *
     * @param callback
     */
    public void getAutoUpgradeState(final ITuyaDataCallback<Integer> callback) {
        if (mOtaUseCase != null) {
            mOtaUseCase.getAutoUpgradeStatus(new ITuyaDataCallback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }

    @Override
    public DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return null;
        }
        return plugin.getDevListCacheManager().getDev(devId);
    }

    /**
     * A null bean is only logged; later checks then treat the device as offline and skip the
     * election notice.
     */
    public void init() {
        deviceBean = getDeviceBean(mDevId);
        if (deviceBean == null) {
            L.d(TAG, "devicebean == null");
        }
    }

    @Override
    public void initListener() {
        if (mOtaUseCase != null) {
            mOtaUseCase.setOtaStatusListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOtaUseCase != null) {
            mOtaUseCase.onDestroy();
        }
        // Clearing these lets pending status callbacks see a null mModel and return instead of
        // updating a destroyed view.
        mHandler = null;
        mModel = null;
    }

    @Override
    public void onStatusChanged(final int otaStatus, final int otaType, String devId, final Object obj) {
        // mContext must be an Activity, or the cast throws ClassCastException; the view receives
        // this model's mDevId rather than the devId passed in, which only goes to the log.
        L.i(TAG, "ota status received, status: " + otaStatus + ", type: " + otaType + ", devId: " + devId + ", obj: " + obj);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable, not before posting, because onDestroy may null
                // mModel before the UI thread runs it.
                if (mModel != null) {
                    mModel.onStatusChanged(otaStatus, otaType, mDevId, obj);
                }
            }
        });

    }

    /**
     * 查询OTA升级进度
     *
     * @param type
     * @param callback
     */
    public void queryOTAProgress(int type, final ITuyaResultCallback<OTAProgressBean> callback) {
        // callback is used without a null check, so callers must supply one whenever a use case
        // exists.
        if (mOtaUseCase != null) {
            mOtaUseCase.queryUpgradeProgress(type, new ITuyaDataCallback<OTAProgressBean>() {
                @Override
                public void onSuccess(OTAProgressBean result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    callback.onError(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * 发送通知子设备开启选举来更新固件
     */
    public void sendElectionOtaNotification() {
        // Only devices with a parent device id get the notice; other devices, and a missing bean,
        // return with no callback or status.
        if (deviceBean == null || TextUtils.isEmpty(deviceBean.getParentDevId())) {
            return;
        }
        new OtaMqttBusiness().sendElectionOtaMqttToDevice(deviceBean.getParentDevId(), deviceBean.getNodeId(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.w(TAG, "send ota failed, code: " + code + ", msg: " + error);
            }

            @Override
            public void onSuccess() {
                L.d(TAG, "start to election and ota");


                if (mModel != null) {
                    // Reports the same status 0, type -1 pair that startOTA sends after starting
                    // an upgrade.
                    mModel.onStatusChanged(0, -1, mDevId, null);
                }
            }
        });
    }

    public void setListener(IOTAView.IOTAControlModel model) {
        this.mModel = model;
    }

    @Override
    public void startOTA() {
        // Example: with deviceBean null, checkDevNetwok and isWifiBleDevice are both false, so the
        // view gets status 10 with the equipment_network_error text; an offline Bluetooth bean
        // whose product has Wi-Fi gets the dualmode text instead.
        if (checkDevNetwok()) {
            // An online device without a use case returns with no status reported at all.
            if (mOtaUseCase == null) {
                return;
            }
            mOtaUseCase.startUpgrade();

            if (mModel != null) {
                mModel.onStatusChanged(0, -1, mDevId, null);
            }
        } else {
            if (mModel != null) {
                if (isWifiBleDevice()) {
                    mModel.onStatusChanged(10, -1, mDevId, new Result(null, mContext.getString(R.string.dualmode_equipment_network_error)));

                } else {
                    mModel.onStatusChanged(10, -1, mDevId, new Result(null, mContext.getString(R.string.equipment_network_error)));
                }

            }
        }

    }

    private boolean checkDevNetwok() {
        return deviceBean != null && deviceBean.isCloudOnline();
    }

    private boolean isWifiBleDevice() {
        // All four parts must hold: the bean is present, it is Bluetooth, its product bean is
        // present and that product has Wi-Fi.
        return deviceBean != null && deviceBean.isBluetooth() && deviceBean.getProductBean() != null && deviceBean.getProductBean().hasWifi();
    }

    /**
     * 设置设备的自动升级状态
     *
     * @param isAutoUpgrade
     * @param callback
     */
    public void switchAutoUpgradeState(int isAutoUpgrade, final IResultCallback callback) {
        // isAutoUpgrade is passed through as is; as elsewhere, a null callback discards the
        // outcome and a missing use case means no call.
        if (mOtaUseCase != null) {
            mOtaUseCase.switchAutoUpgradeStatus(isAutoUpgrade, new IResultCallback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    if (callback != null) {
                        callback.onError(errorCode, errorMessage);
                    }
                }
            });
        }
    }
}
