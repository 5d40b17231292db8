package com.tuya.smart.camera.devicecontrol.operate;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings a camera's data point values up to date before its settings show them: the device is
 * asked to report every data point it has (its reports reach the device's listeners).
 */
public final class DPOfflineManager {

    public static final DPOfflineManager INSTANCE = new DPOfflineManager();

    private DPOfflineManager() {
    }

    public void syncDPValueFromServer(String devId) {
        DeviceBean bean = devId == null ? null : TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (bean == null || bean.getDps() == null) {
            return;
        }
        List<Integer> dpIds = new ArrayList<>();
        for (String id : bean.getDps().keySet()) {
            try {
                dpIds.add(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                // a data point without a number (addressed by code) can't be asked for by number
            }
        }
        TuyaHomeSdk.newDeviceInstance(devId).getInitiativeQueryDpsInfoWithDpsArray(dpIds, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
