package com.tuya.smart.panel.ota.api;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.ota.bean.OTAProgressBean;
import com.tuya.smart.panel.ota.bean.RssiSupportBean;
import com.tuya.smart.panel.ota.listener.IOtaStatusListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

/**
 * Firmware upgrade of a Wi-Fi device through the cloud: its upgrade info, the upgrade itself and
 * its progress, the automatic upgrade switch and the device's signal.
 */
public interface IWifiOtaUseCase {
    void cancelDeviceWakeup(int otaType, IResultCallback callback);

    void checkRssiSupport(ITuyaDataCallback<RssiSupportBean> callback);

    void checkWifiSignal(ITuyaDataCallback<Boolean> callback);

    void getAutoUpgradeStatus(ITuyaDataCallback<Integer> callback);

    void getUpgradeInfo(ITuyaDataCallback<List<UpgradeInfoBean>> callback);

    void onDestroy();

    void queryUpgradeProgress(int otaType, ITuyaDataCallback<OTAProgressBean> callback);

    void queryWifiSignal(int defaultValue, ITuyaDataCallback<String> callback);

    void setOtaStatusListener(IOtaStatusListener listener);

    void startUpgrade();

    void switchAutoUpgradeStatus(int otaStatus, IResultCallback callback);
}
