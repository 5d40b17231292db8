/*
 * Shows a device's current network on an info screen. It checks the cached device's online state,
 * asks the SDK's Wi-Fi backup manager for the active connection and sends the answer to either the
 * Wi-Fi view or the wired view. It also opens the network list screen or the standby network
 * screen for the same device id. onDestroy clears the view and context and releases the backup
 * manager, so no other calls should follow it.
 */
package com.tuya.smart.netpool.presenter;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.netpool.activity.DeviceNetListActivity;
import com.tuya.smart.netpool.activity.StandbyNetActivity;
import com.tuya.smart.netpool.view.IDeviceNetInfoView;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceNetInfoPresenter extends BasePresenter {
    private final String TAG = "DeviceNetInfoPresenter";
    private Context context;
    private IDeviceNetInfoView view;
    private String devId;
    private ITuyaWifiBackup wifiBackup;

    public DeviceNetInfoPresenter(Context context, IDeviceNetInfoView iDeviceNetListView, Intent intent) {
        super(context);
        this.context = context;
        this.view = iDeviceNetListView;
        // The device id comes from the "devId" intent extra, the same key that both navigation
        // methods write for the screens they open.
        devId = intent.getStringExtra("devId");
        wifiBackup = TuyaHomeSdk.getWifiBackupManager(devId);
    }

    public void getDeviceNetInfo() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // The device counts as offline when it is not in the cache or neither LAN nor MQTT is
        // online; then no network query is sent.
        if (deviceBean == null || (!deviceBean.getCommunicationOnline(CommunicationEnum.LAN) && !deviceBean.getCommunicationOnline(CommunicationEnum.MQTT))) {
            view.showOfflineDialog();
            return;
        }
        wifiBackup.getCurrentWifiInfo(new ITuyaDataCallback<CurrentWifiInfoBean>() {
            @Override
            public void onSuccess(CurrentWifiInfoBean result) {
                // A network value other than 0 or 1 updates neither view.
                int network = result.network;
                // 0: Wi-Fi, 1: wired
                if (network == 0) {
                    view.showWifiInfo(result);
                } else if (network == 1) {
                    view.showWiredNetwork(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // A failed query is only logged, and the view keeps whatever it showed before.
                L.i(TAG, errorMessage);
            }
        });
    }

    public void goDeviceNetListActivity() {
        Intent intent = new Intent(context, DeviceNetListActivity.class);
        intent.putExtra("devId",devId);
        // The opened screen builds its own presenter from this intent, so the device id must
        // travel in the extra.
        context.startActivity(intent);
    }

    public void goStandbyNetActivity() {
        Intent intent = new Intent(context, StandbyNetActivity.class);
        intent.putExtra("devId",devId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
        view = null;
        wifiBackup.onDestroy();
    }
}
