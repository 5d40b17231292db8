/*
 * Receives the result of the activator token request. On failure it shows the activity's
 * config-failure dialog. On success it starts BLE config of the selected scanned device with the
 * Wi-Fi credentials and token, and hands the result to a BleConfigListener.
 */
package cn.calvito.module.tuya.mvp.ui.add.ble;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import logging.core.Logger2;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import java.util.HashMap;
import java.util.Map;

class ActivatorTokenCallback implements ITuyaActivatorGetToken {
    final BleActivatorCallback bleActivatorCallback;
    final String ssid;

    final String password;

    ActivatorTokenCallback(BleActivatorCallback bleActivatorCallback, String ssid, String password) {
        this.bleActivatorCallback = bleActivatorCallback;
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        bleActivatorCallback.activity.showConfigFailDialog(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(String token) {
        Logger2.log("获取添加设备token成功");
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("ssid", this.ssid);
        hashMap.put("password", this.password);
        hashMap.put("token", token);
        // The home id comes from the current family. The uuid comes from selectedScanDevice, which
        // the activity sets when a device is picked on the scan page. The keys ssid, password and
        // token carry the values into the SDK call.
        TuyaHomeSdk.getBleManager().startBleConfig(FamilyManager2.getInstance().getCurrentFamilyId(),
                bleActivatorCallback.activity.selectedScanDevice.getUuid(), hashMap, new BleConfigListener(this));
    }
}
