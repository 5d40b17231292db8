/*
 * Runs the device network list screen: it shows the phone's and the device's current Wi-Fi and the
 * device's saved backup networks, and it switches the device to a typed, phone-suggested or saved
 * network. Every switch uses one shared callback and one two-minute timeout runnable posted on a
 * Handler. Success or error cancels the timeout, and if it expires the loading state is replaced
 * by a timeout dialog. The backup list fetched by initData is cached and used to tell whether a
 * typed network is already saved.
 */
package com.tuya.smart.netpool.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SHA256Util;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.netpool.R;
import com.tuya.smart.netpool.view.AddWifiDialog;
import com.tuya.smart.netpool.view.IDeviceNetListView;
import com.tuya.smart.netpool.view.TimeOutDialog;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiSwitch;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiListInfo;
import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.SwitchWifiResultBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.FamilyToastUtil;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceNetListPresenter extends BasePresenter {
    private final String TAG = "DeviceNetListPresenter";
    private Context context;
    private IDeviceNetListView deviceNetListView;
    /**
     * Holds the result of the last getPhoneCurrentNet call; it stays null until initData runs or
     * when the phone has no readable Wi-Fi name.
     */
    private String phoneSSID = null;
    private String devId;
    /**
     * Device snapshot read once in the constructor; isContainBackup needs its local key and treats
     * null as "not saved".
     */
    private DeviceBean dev;
    /**
     * Cache of saved networks, replaced as a whole on each successful list fetch; it is empty
     * until the first fetch returns, so a switch sent before then always goes out as a new
     * network.
     */
    private List<BackupWifiBean> backupList = new ArrayList<>();
    /**
     * Only switchToBackupWifi sets this; the callbacks and the timeout dismiss it if it is still
     * showing.
     */
    private Dialog loadingDialog;
    private Handler handler = new Handler();
    /**
     * 2 * 60 * 1000 = 120000 ms, the two minutes between sending a switch and showing the timeout
     * dialog.
     */
    private int timeout = 2 * 60 * 1000;
    /**
     * The most recently opened input dialog, kept so the switch callback can end its loading state
     * and close it.
     */
    private AddWifiDialog addWifiDialog;
    private Runnable runnable;
    private ITuyaDataCallback<SwitchWifiResultBean> switchCallback;
    private ITuyaDataCallback<CurrentWifiInfoBean> currentCallback;
    private ITuyaDataCallback<BackupWifiListInfo> backupCallback;
    private ITuyaWifiSwitch wifiSwitchManager;
    private ITuyaWifiBackup wifiBackupManager;

    public DeviceNetListPresenter(Context context, IDeviceNetListView iDeviceNetListView, Intent intent) {
        super(context);
        this.context = context;
        devId = intent.getStringExtra("devId");
        deviceNetListView = iDeviceNetListView;
        dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        wifiSwitchManager = TuyaHomeSdk.getWifiSwitchManager(devId);
        wifiBackupManager = TuyaHomeSdk.getWifiBackupManager(devId);
        // Timeout action for a switch: it drops the loading dialog and offers two choices, going
        // to the home route or opening the reconnect flow for this device id.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                TimeOutDialog timeOutDialog = new TimeOutDialog(context);
                timeOutDialog.setListener(new TimeOutDialog.TimeOutDialogListener() {
                    @Override
                    public void onClickClose() {
                        UrlRouter.execute(DeviceNetListPresenter.this.context, "syteNo://home");
                    }

                    @Override
                    public void onClickConfigAgain() {
                        UrlRouter.execute(UrlRouter.makeBuilder(context, "device_offline_reconnect").putString("device_id", devId));
                    }
                });
                timeOutDialog.show();
            }
        };
        switchCallback = new ITuyaDataCallback<SwitchWifiResultBean>() {

            @Override
            public void onSuccess(SwitchWifiResultBean result) {
                // Cancelling first keeps the timeout dialog from opening after the switch has
                // finished.
                handler.removeCallbacks(runnable);
                // Both sections are refreshed so the new current network and any newly saved
                // network appear.
                getDeviceCurrentNet();
                getBackupList();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                FamilyToastUtil.showFamilyToast(context, context.getString(R.string.ty_net_pool_swich_net_success_toast));

                if (addWifiDialog != null && addWifiDialog.isShowing()) {
                    addWifiDialog.dismiss();
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // Cancelling here means a failure reported before the deadline does not also lead
                // to a timeout dialog.
                handler.removeCallbacks(runnable);
                if (addWifiDialog != null && addWifiDialog.isShowing()) {
                    addWifiDialog.setLoading(false);
                    addWifiDialog.dismiss();
                }

                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                // Only error code "2" shows the failure dialog; any other code just closes the
                // dialogs without a message.
                if (TextUtils.equals("2", errorCode)) {
                    FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ty_net_pool_switch_failed),
                            context.getString(R.string.ty_net_pool_switch_failed_tip));
                }
            }
        };
        currentCallback = new ITuyaDataCallback<CurrentWifiInfoBean>() {
            @Override
            public void onSuccess(CurrentWifiInfoBean result) {
                L.i(TAG, "getCurrentWifiInfo onSuccess: " + result);
                // A null result is shown the same way as an error: no SSID and signal 0.
                if (result != null) {
                    deviceNetListView.setDeviceWifiView(result.ssid, result.signal);
                } else {
                    deviceNetListView.setDeviceWifiView(null, 0);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.i(TAG, "getCurrentWifiInfo onError: " + errorMessage);
                deviceNetListView.setDeviceWifiView(null, 0);
            }
        };
        backupCallback = new ITuyaDataCallback<BackupWifiListInfo>() {
            @Override
            public void onSuccess(BackupWifiListInfo result) {
                L.i(TAG, "getBackupWifiList onSuccess: " + result);
                // Clearing before adding keeps the cache equal to the latest list instead of
                // growing with each refresh.
                backupList.clear();
                backupList.addAll(result.backupList);
                deviceNetListView.setBackupWifiView(result.backupList);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                L.i(TAG, "getBackupWifiList onError: " + errorCode);
            }
        };
    }

    private void checkMqtt(final String ssid, final String password) {
        // While the device's MQTT connection is up, the user must confirm the prompt before the
        // switch is sent; declining shows the failure toast and sends nothing. With MQTT down, the
        // switch is sent at once.
        if (TuyaHomeSdk.newDeviceInstance(devId).isMqttConnect()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(context, "", context.getString(R.string.ty_net_pool_upload_tip), context.getString(R.string.ty_net_pool_agree), context.getString(R.string.ty_net_pool_no_agree), false, new BooleanConfirmAndCancelListener() {
                @Override
                public boolean onConfirm(Object context) {
                    connectNet(ssid, password);
                    return true;
                }

                @Override
                public boolean onCancel(Object context) {
                    ToastUtil.showToast(DeviceNetListPresenter.this.context, DeviceNetListPresenter.this.context.getString(R.string.ty_net_pool_swich_net_fail_toast));

                    return true;
                }
            });
        } else {
            connectNet(ssid, password);
        }
    }

    private void connectNet(String ssid, String password) {
        // A typed network that matches a saved entry is switched to by that entry's hash;
        // otherwise the ssid and password are sent as a new network.
        String uuid = isContainBackup(ssid, password);
        if (uuid == null) {
            wifiSwitchManager.switchToNewWifi(ssid, password, switchCallback);
        } else {
            wifiSwitchManager.switchToBackupWifi(uuid, switchCallback);
        }
        if (addWifiDialog != null) {
            addWifiDialog.setLoading(true);
        }
        // The timeout is armed after the request is sent, and either callback cancels it.
        handler.postDelayed(runnable, timeout);
    }

    private void getBackupList() {
        wifiBackupManager.getBackupWifiList(backupCallback);
    }

    private String getConnectWifiSsid() {
        // Reads the phone's current Wi-Fi name from the system WifiManager and returns null
        // whenever no usable name is available.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return null;
        } else {
            String connectWifiSsid = wifiInfo.getSSID();

            if (TextUtils.isEmpty(connectWifiSsid)) {
                return null;
            }

            // A quoted name is unquoted, so "\"Home\"" becomes "Home"; a name made of just two
            // quotes becomes empty and returns null below.
            if (connectWifiSsid.startsWith("\"") && connectWifiSsid.endsWith("\"")) {
                connectWifiSsid = connectWifiSsid.substring(1, connectWifiSsid.length() - 1);
            }
            if (TextUtils.isEmpty(connectWifiSsid)) {
                return null;
            }
            // "<unknown ssid>" and "0x", in any letter case, count as having no name.
            if (connectWifiSsid.toLowerCase().equals("<unknown ssid>") || connectWifiSsid.toLowerCase().equals("0x")) {
                return null;
            }

            return connectWifiSsid;
        }
    }

    private void getDeviceCurrentNet() {
        wifiBackupManager.getCurrentWifiInfo(currentCallback);
    }

    private void getPhoneCurrentNet() {
        phoneSSID = getConnectWifiSsid();
        deviceNetListView.setPhoneWifiView(phoneSSID);
    }

    private String isContainBackup(String ssid, String password) {
        if (dev == null) {
            return null;
        }
        // The Base64 SHA-256 covers the local key, ssid and password joined together, so the same
        // ssid with a different password does not match. The matching hash itself is returned as
        // the backup id.
        String hash = SHA256Util.getBase64Hash(dev.getLocalKey() + ssid + password);
        for (BackupWifiBean backupWifiBean : backupList) {
            if (TextUtils.equals(backupWifiBean.hash, hash)) {
                return hash;
            }
        }

        return null;
    }

    /**
     * Opens an empty input dialog for any network; its connect button goes through the MQTT prompt
     * in checkMqtt.
     */
    public void clickOther() {
        AddWifiDialog addWifiDialog = new AddWifiDialog(context, context.getString(R.string.ty_net_pool_connect));
        addWifiDialog.setSSID(null);
        addWifiDialog.setClickAddWifiDialogListener(new AddWifiDialog.ClickAddWifiDialogListener() {
            @Override
            public void onClickConnect(String ssid, String password) {
                checkMqtt(ssid, password);
            }
        });
        this.addWifiDialog = addWifiDialog;
        addWifiDialog.show();
    }

    public void clickPhoneCurrentNet() {
        AddWifiDialog addWifiDialog = new AddWifiDialog(context, context.getString(R.string.ty_net_pool_connect));
        // Fills in the phone's SSID, which is null until initData has run.
        addWifiDialog.setSSID(phoneSSID);
        addWifiDialog.setClickAddWifiDialogListener(new AddWifiDialog.ClickAddWifiDialogListener() {
            @Override
            public void onClickConnect(String ssid, String password) {
                checkMqtt(ssid, password);
            }
        });
        this.addWifiDialog = addWifiDialog;
        addWifiDialog.show();
    }

    public void getDeviceNetInfo() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Only a cached device with both LAN and MQTT offline shows the offline dialog; a device
        // missing from the cache shows nothing here.
        if (deviceBean != null && !deviceBean.getCommunicationOnline(CommunicationEnum.LAN) && !deviceBean.getCommunicationOnline(CommunicationEnum.MQTT)) {
            deviceNetListView.showOfflineDialog();
        }
    }

    /**
     * The phone SSID is read at once, while the device network and the backup list arrive later
     * through their callbacks.
     */
    public void initData() {
        getPhoneCurrentNet();
        getDeviceCurrentNet();
        getBackupList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Removing the pending runnable stops the timeout dialog from opening after the screen is
        // gone.
        handler.removeCallbacks(runnable);
        context = null;
        deviceNetListView = null;
        wifiBackupManager.onDestroy();
        wifiSwitchManager.onDestroy();
    }

    public void switchToBackupWifi(BackupWifiBean backupWifiBean) {
        // Stores the loading dialog so the callbacks and the timeout can close it, then switches
        // by the saved entry's hash and arms the same timeout as connectNet.
        loadingDialog = ProgressUtils.showLoadingDialog(context);
        wifiSwitchManager.switchToBackupWifi(backupWifiBean.hash, switchCallback);
        handler.postDelayed(runnable, timeout);
    }
}
