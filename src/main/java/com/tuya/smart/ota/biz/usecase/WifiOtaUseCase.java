/*
 * Adapts firmware-upgrade operations for one device to the IWifiOtaUseCase interface. Most
 * operations go through an OTA instance kept in mTuyaOta, which getTuyaOta builds from the device
 * plugin's cached device record and then reuses. The signal-support and progress queries go
 * through OTABusiness network requests instead, and the live signal read goes through a fresh
 * device instance. Every result is relayed to the caller's callback, and null callbacks are
 * skipped. onDestroy releases both the business object and the OTA instance.
 */
package com.tuya.smart.ota.biz.usecase;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.ota.biz.business.OTABusiness;
import com.tuya.smart.panel.ota.api.IWifiOtaUseCase;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.bean.RssiSupportBean;
import com.tuya.smart.panel.ota.listener.IOtaStatusListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaOtaPlugin;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;

import java.util.List;

public class WifiOtaUseCase implements IWifiOtaUseCase {

    public static final String TAG = "WifiOtaUseCase";

    private final String mDevId;
    /**
     * Only assigned in getTuyaOta; it stays null until creation succeeds, so every OTA-backed
     * method retries creation until the plugins and the cached device are available.
     */
    private ITuyaOta mTuyaOta;
    private final OTABusiness mOtaBusiness;

    public WifiOtaUseCase(String devId) {
        this.mDevId = devId;
        mOtaBusiness = new OTABusiness();
        // Tries to build the OTA instance at once; if the plugins or the cached device are not
        // ready yet the field stays null and later calls try again.
        mTuyaOta = getTuyaOta(devId);
    }

    /**
     * Reads the device record from the device plugin's list cache; returns null when the plugin
     * service is not registered.
     */
    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin instance = PluginManager.service(ITuyaDevicePlugin.class);
        if (instance == null) {
            return null;
        }
        return instance
                .getDevListCacheManager()
                .getDev(devId);
    }

    /**
     * Unlike the OTA instance, a new device instance is created on every call and is not kept.
     */
    private ITuyaDevice getTuyaDevice() {
        ITuyaDevicePlugin instance = PluginManager.service(ITuyaDevicePlugin.class);
        if (instance == null) {
            return null;
        }
        return instance.newDeviceInstance(mDevId);
    }

    /**
     * Returns null without a warning when the OTA plugin or the cached device is missing; the
     * warning is logged only when the device plugin service is missing or the factory itself
     * returns null.
     */
    private ITuyaOta getTuyaOta(String devId) {
        if (mTuyaOta == null && PluginManager.service(ITuyaDevicePlugin.class) != null) {
            DeviceBean deviceBean = getDeviceBean(devId);
            ITuyaOtaPlugin otaPlugin = PluginManager.service(ITuyaOtaPlugin.class);
            if (otaPlugin != null) {
                if (deviceBean != null) {
                    // Zigbee sub-devices are addressed by mesh id plus node id from the device
                    // record; every other device by its id alone.
                    if (deviceBean.isZigBeeSubDev()) {
                        mTuyaOta = otaPlugin.newOTAInstance(deviceBean.getMeshId(), devId, deviceBean.getNodeId());
                    } else {
                        mTuyaOta = otaPlugin.newOTAInstance(devId);
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        if (mTuyaOta == null) {
            L.w(TAG, "getTuyaOta, the #newOTAInstance returns null");
        }

        return mTuyaOta;
    }

    @Override
    public void cancelDeviceWakeup(int otaType, final IResultCallback callback) {
        // When no OTA instance can be made the method returns without calling callback, so the
        // caller gets neither success nor error; the other OTA-backed methods behave the same.
        // Checking the local value covers mTuyaOta because getTuyaOta returns that field.
        ITuyaOta tuyaOta = getTuyaOta(mDevId);
        if (tuyaOta == null) {
            return;
        }
        mTuyaOta.cancelUpgradeFirmware(otaType, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void checkRssiSupport(final ITuyaDataCallback<RssiSupportBean> callback) {
        // Served by a network request through OTABusiness rather than the OTA instance, so it
        // still works when getTuyaOta would return null.
        mOtaBusiness.queryRssiSupport(mDevId, new Business.ResultListener<RssiSupportBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, RssiSupportBean rssiSupportBean, String apiName) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, RssiSupportBean rssiSupportBean, String apiName) {
                if (callback != null) {
                    callback.onSuccess(rssiSupportBean);
                }
            }
        });
    }

    /**
     * The result has three outcomes: true for a usable signal, false for a weak one, and null when
     * the device does not support the RSSI query.
     */
    @Override
    public void checkWifiSignal(final ITuyaDataCallback<Boolean> callback) {
        checkRssiSupport(new ITuyaDataCallback<RssiSupportBean>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(final RssiSupportBean result) {
                L.d(TAG, "checkWifiSignal, support query: " + (result == null || !result.isSupported()));
                if (callback == null) {
                    return;
                }
                if (result != null && result.isSupported()) {
                    // The threshold comes from the support response, not from the device.
                    final int defaultValue = result.getValue();
                    final ITuyaDataCallback<String> inner = new ITuyaDataCallback<String>() {
                        @Override
                        public void onSuccess(String value) {
                            // Example with a threshold of -70: a reading of -80 gives false; -60
                            // gives true because it is above the threshold; any positive reading
                            // gives true because the comparison only applies at or below zero.
                            int rssi = Integer.parseInt(value);
                            if (rssi <= 0) {
                                if (rssi <= defaultValue) {
                                    if (rssi <= defaultValue) {
                                        callback.onSuccess(false);
                                    }
                                    return;
                                }
                            }
                            callback.onSuccess(true);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            callback.onError(errorCode, errorMessage);
                        }
                    };

                    // Reads the live value from the device; inner compares it against the
                    // threshold.
                    queryWifiSignal(defaultValue, inner);
                } else {
                    // An unsupported or missing response is reported as success with null rather
                    // than as an error, so callers must handle a null Boolean.
                    callback.onSuccess(null);
                }
            }
        });
    }

    @Override
    public void getAutoUpgradeStatus(final ITuyaDataCallback<Integer> callback) {
        ITuyaOta tuyaOta = getTuyaOta(mDevId);
        if (tuyaOta == null) {
            return;
        }
        mTuyaOta.getAutoUpgradeSwitchState(new ITuyaDataCallback<Integer>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(Integer integer) {
                if (callback != null) {
                    callback.onSuccess(integer);
                }
            }
        });
    }

    @Override
    public void getUpgradeInfo(final ITuyaDataCallback<List<UpgradeInfoBean>> callback) {
        ITuyaOta tuyaOta = getTuyaOta(mDevId);
        if (tuyaOta == null) {
            return;
        }

        tuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                if (callback != null) {
                    callback.onSuccess(upgradeInfoBeans);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the business object's requests, then the OTA instance if one was ever created.
        if (mOtaBusiness != null) {
            mOtaBusiness.onDestroy();
        }
        if (mTuyaOta != null) {
            mTuyaOta.onDestroy();
        }
    }

    @Override
    public void queryUpgradeProgress(int otaType, final ITuyaDataCallback<OTAProgressBean> callback) {
        // Progress comes from a server query and does not depend on the listener set in
        // setOtaStatusListener or on an OTA instance existing.
        mOtaBusiness.queryOtaProgress(mDevId, otaType, new Business.ResultListener<OTAProgressBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, OTAProgressBean otaProgressBean, String apiName) {
                if (callback != null) {
                    callback.onError(businessResponse.getErrorCode(), businessResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, OTAProgressBean otaProgressBean, String apiName) {
                if (callback != null) {
                    callback.onSuccess(otaProgressBean);
                }
            }
        });
    }

    @Override
    public void queryWifiSignal(int defaultValue, final ITuyaDataCallback<String> callback) {
        // A fresh device instance is made per call; if the device plugin is absent the callback is
        // never invoked.
        ITuyaDevice tuyaDevice = getTuyaDevice();
        if (tuyaDevice == null) {
            return;
        }
        tuyaDevice.requestWifiSignal(new WifiSignalListener() {
            @Override
            public void onSignalValueFind(String value) {
                if (callback != null) {
                    callback.onSuccess(value);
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

    @Override
    public void setOtaStatusListener(final IOtaStatusListener listener) {
        ITuyaOta tuyaOta = getTuyaOta(mDevId);
        if (tuyaOta == null) {
            return;
        }
        // Translates OTA events into listener status codes with mDevId attached: both failure
        // kinds give 2, progress gives 1 with the percentage as payload, success 3 and timeout 11.
        mTuyaOta.setOtaListener(new IOtaListener() {
            @Override
            public void onFailure(int otaType, String errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onStatusChanged(2, otaType, mDevId, null);
                }
            }

            @Override
            public void onFailureWithText(int otaType, String errorCode, OTAErrorMessageBean errorMessage) {
                if (listener != null) {
                    // The title and text of the error bean become the Result payload, whereas
                    // plain onFailure sends a null payload.
                    listener.onStatusChanged(2, otaType, mDevId,
                            new Result(errorMessage.getTitle(), errorMessage.getText()));
                }
            }

            @Override
            public void onProgress(int otaType, int progress) {
                if (listener != null) {
                    listener.onStatusChanged(1, otaType, mDevId, progress);
                }
            }

            @Override
            public void onSuccess(int otaType) {
                if (listener != null) {
                    listener.onStatusChanged(3, otaType, mDevId, null);
                }
            }

            @Override
            public void onTimeout(int otaType) {
                if (listener != null) {
                    listener.onStatusChanged(11, otaType, mDevId, null);
                }
            }

            @Override
            public void onStatusChanged(int status, int otaType) {
                // only status 5 is forwarded to the listener
                if (status == 5) {
                    if (listener != null) {
                        listener.onStatusChanged(5, otaType, mDevId, null);
                    }
                }
            }
        });
    }

    @Override
    public void startUpgrade() {
        ITuyaOta tuyaOta = getTuyaOta(mDevId);
        if (tuyaOta == null) {
            return;
        }
        L.i(TAG, "start wifi upgrade process.");
        // startOta takes no callback; progress and outcome reach the caller only through the
        // listener registered in setOtaStatusListener.
        mTuyaOta.startOta();
    }

    @Override
    public void switchAutoUpgradeStatus(int otaStatus, final IResultCallback callback) {
        ITuyaOta tuyaOta = getTuyaOta(mDevId);
        if (tuyaOta == null) {
            return;
        }
        // otaStatus is passed through unchanged; the values it accepts are decided by the OTA
        // instance.
        mTuyaOta.changeAutoUpgradeSwitchState(otaStatus, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
