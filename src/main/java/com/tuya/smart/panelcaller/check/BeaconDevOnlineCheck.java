/*
 * Asks the BLE plugin's beacon manager to refresh the online status of this one device, then
 * continues the chain without waiting for the answer. Both callbacks only log. When the plugin
 * service is not available, the query is skipped and the chain still continues.
 */
package com.tuya.smart.panelcaller.check;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.interior.api.ITuyaBlePlugin;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;

/**
 * @description 蓝牙设备在线确认
 */
public class BeaconDevOnlineCheck extends BaseClickDeal<DeviceBean> {

    @Override
    public void onCancel() {

    }

    @Override
    public int onDeal(DeviceBean data) {
        ITuyaBlePlugin tuyaBlePlugin = PluginManager.service(ITuyaBlePlugin.class);
        if (tuyaBlePlugin != null) {
            tuyaBlePlugin.getTuyaBeaconManager()
                    .queryDevicesStatus(Collections.singletonList(data.getDevId()), new IResultCallback() {
                        @Override
                        public void onError(String code, String error) {
                            L.d("BeaconDevOnlineCheck", "queryDevicesStatus onError");
                        }

                        @Override
                        public void onSuccess() {
                            L.d("BeaconDevOnlineCheck", "queryDevicesStatus onSuccess");
                        }
                    });
        }

        // Returned right after the query is issued, so the next step runs regardless of the
        // query's outcome.
        return DEAL_WAITING_NEXT;
    }
}
