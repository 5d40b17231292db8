package cn.calvito.module.tuya.mvp.ui.add.ble;

import cn.calvito.v4.common.iot.data.FamilyManager2;
import logging.core.Logger2;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Carries the SSID and password until the token arrives, then starts BLE config for the selected
 * device.
 */
class ActivatorTokenCallback implements ITuyaActivatorGetToken {
    final BleActivatorCallback bleActivatorCallback;
    final String ssid;

    final String password;

    ActivatorTokenCallback(BleActivatorCallback bleActivatorCallback, String str, String str2) {
        this.bleActivatorCallback = bleActivatorCallback;
        this.ssid = str;
        this.password = str2;
    }

    @Override
    public void onFailure(String str, String str2) {
        // A token failure uses the same failure dialog as config, which returns to page 0.
        bleActivatorCallback.activity.showConfigFailDialog(str, str2);
    }

    @Override
    public void onSuccess(String str) {
        Logger2.log("获取添加设备token成功");
        // The SDK expects the keys "ssid", "password" and "token" in the config map.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("ssid", this.ssid);
        hashMap.put("password", this.password);
        hashMap.put("token", str);
        TuyaHomeSdk.getBleManager().startBleConfig(FamilyManager2.getInstance().getCurrentFamilyId(),
                bleActivatorCallback.activity.selectedScanDevice.getUuid(), hashMap, new BleConfigListener(this));
    }
}
