/*
 * Drives firmware upgrades for a mesh device on top of the normal OTA presenter. A type 0 module
 * is handed straight to the model's startOTA. A type 1 module needs the device to be locally
 * online: its package is downloaded, checked by size and MD5 against the selected BLEUpgradeBean,
 * and then passed to MeshOtaModel. Downloader and IOtaListener callbacks are turned into
 * onStatusChanged codes 0, 1, 2, 3 and 5, and they all read currentUpdradeBean, which confirm
 * chooses. A Bluetooth receiver is registered in the constructor and removed in onDestroy; it
 * restarts the mesh scan when Bluetooth turns on while the device is offline.
 */
package com.tuya.smart.panel.newota.presenter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tuya.ota.R;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.newota.model.MeshOtaModel;
import com.tuya.smart.panel.newota.model.OTABaseModel;
import com.tuya.smart.panel.newota.utils.BluetoothUtils;
import com.tuya.smart.panel.newota.view.IOtaUpdateView;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.bean.OTAErrorMessageBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.syteno.stencil.component.download.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class MeshOTAPresenter extends OTANormalPresenter {

    private static final String TAG = "MeshOTAPresenter";
    /**
     * Module being upgraded, chosen in confirm. While it is null, callbacks report type -1 or the
     * type the listener passed in.
     */
    BLEUpgradeBean currentUpdradeBean;
    private BroadcastReceiver mBleStatusReceiver;
    private String mMeshId;
    /**
     * Used only in confirm's type 1 path. A download error or a failed file check reports status 2
     * with a Result. Progress is only logged, so the UI stays at the progress 0 set before the
     * download.
     */
    Downloader.OnDownloaderListener downloaderListener = new Downloader.OnDownloaderListener() {
        @Override
        public void onDownloadError(int errorCode, String errorMsg) {
            L.e(TAG, "onDownloadError: " + errorCode + "  " + errorMsg);
            onStatusChanged(2, currentUpdradeBean != null ? currentUpdradeBean.getType() : -1, mDevId, new Result(String.valueOf(errorCode), errorMsg));
        }

        @Override
        public void onDownloadFinish(String filePath) {
            // fileCheck reads currentUpdradeBean without a null check, which relies on confirm
            // assigning it before the download starts.
            if (fileCheck(filePath, currentUpdradeBean)) {
                L.e(TAG, "onDownloadFinish: " + filePath);
                ((MeshOtaModel) mModel).startOTA(currentUpdradeBean, filePath);
            } else {
                // Code -1 marks a missing file or a size or MD5 mismatch, as opposed to the
                // downloader's own error codes.
                onStatusChanged(2, currentUpdradeBean != null ? currentUpdradeBean.getType() : -1, mDevId, new Result(String.valueOf(-1), "download fail"));
            }
        }

        @Override
        public void onDownloadProgress(int progress) {
            L.d(TAG, "onDownloadProgress: " + progress);
        }
    };

    public MeshOTAPresenter(Context context, String mDevId, String mMeshId, IOtaUpdateView iView) {
        super(context, mDevId, iView);
        mBleStatusReceiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                            return;
                        }
                        // Defaults to 0, which matches neither STATE_OFF nor STATE_ON, so an
                        // intent without the extra falls through to default.
                        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        L.d(TAG, "bluetooth state change:" + state);
                        switch (state) {
                            case BluetoothAdapter.STATE_OFF:
                                L.i(TAG, "ble is off");
                                break;
                            case BluetoothAdapter.STATE_ON:
                                L.i(TAG, "ble is on");
                                // Bluetooth turning on leads to a mesh scan only if the device is
                                // not locally online; initConnection checks this again.
                                initConnection();
                                break;
                            default:
                                break;
                        }
                    }
                };
        this.mMeshId = mMeshId;
        // mContext comes from the superclass. A receiver registered here must be unregistered in
        // onDestroy.
        if (mContext != null && mBleStatusReceiver != null) {
            // 注册广播接收器
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            mContext.registerReceiver(mBleStatusReceiver, filter);
        }
    }

    /**
     * Returns true when any module still has upgrade status 1, and false for a null or empty list.
     * After a successful non-type-1 upgrade this is used to chain the next module through confirm.
     */
    private boolean checkContinueOta() {
        if (null == upgradeInfoBeanList || upgradeInfoBeanList.size() == 0) {
            return false;
        } else {
            for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
                if (upgradeInfoBean.getUpgradeStatus() == 1) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Starts a mesh scan only when the device is not locally online and Bluetooth is enabled;
     * otherwise does nothing.
     */
    public void initConnection() {
        if (!mModel.getDeviceBean(mDevId).getIsLocalOnline()) {
            //网关离线需要重连网关
            if (BluetoothUtils.isBluetoothEnabled()) {
                startMeshClient();
            }
        }
    }

    /**
     * Returns true only if the file exists, its length equals getFileSize, and its Base64 MD5
     * equals getMd5. For example, a 1024-byte file against a size of 1000 fails before any
     * hashing. An IOException leaves md5Base64 null, so the check fails.
     */
    private boolean fileCheck(String filePath, BLEUpgradeBean bleUpgradeBean) {
        boolean isCorrective = false;

        File file = new File(filePath);
        if (!file.exists()) {
            return isCorrective;
        }

        if (file.length() != bleUpgradeBean.getFileSize()) {
            return isCorrective;
        }

        String md5Base64 = null;
        try {
            md5Base64 = MD5Util.md5AsBase64(file);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (md5Base64 != null && md5Base64.equals(bleUpgradeBean.getMd5())) {
            isCorrective = true;
        }
        return isCorrective;
    }

    /**
     * Asks the router's "meshAction" handler to run a mesh scan. This is used to reconnect the
     * gateway after failures, successes, destruction and Bluetooth turning on.
     */
    private void startMeshClient() {
        L.v(TAG, "startMeshClient.");
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "meshAction").putString("action", "meshScan"));
    }


    @Override
    public void newVersionUpdate(List<UpgradeInfoBean> newUpgradeInfoBeanList) {
        // Shows the upgrading description of the first module in status 1, if there is one.
        super.newVersionUpdate(newUpgradeInfoBeanList);
        for (UpgradeInfoBean infoBean : newUpgradeInfoBeanList) {
            if (infoBean.getUpgradeStatus() == 1) {
                iView.setDescription(infoBean.getUpgradingDesc());
                break;
            }
        }
    }

    @Override
    public void confirm() {
        // get(0) requires a non-empty list. The loop has no break, so the last module in status 1
        // wins; for example, statuses [1, 0, 1] select the third module.
        currentUpdradeBean = (BLEUpgradeBean) upgradeInfoBeanList.get(0);
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean.getUpgradeStatus() == 1) {
                currentUpdradeBean = (BLEUpgradeBean) upgradeInfoBean;
            }
        }
        // Only types 0 and 1 are handled; any other type makes confirm do nothing after the
        // selection.
        if (currentUpdradeBean.getType() == 0) {
            mModel.startOTA();
        } else if (currentUpdradeBean.getType() == 1) {
            if (mModel.getDeviceBean(mDevId).getIsLocalOnline()) {
                // Status 0 and then status 1 with progress 0 are reported before the download
                // begins, so the view enters its upgrading state at once.
                onStatusChanged(0, currentUpdradeBean != null ? currentUpdradeBean.getType() : -1, mDevId, null);
                iView.setProgressBarLeftText(true, mContext.getString(R.string.ota_upgrading_firmware));
                onStatusChanged(1, currentUpdradeBean.getType(), mDevId, 0);
                ((MeshOtaModel) mModel).downloadUpgradePackage(currentUpdradeBean, downloaderListener);
            } else {
                //没打开蓝牙，Tip用户打开
                if (BluetoothUtils.isBluetoothEnabled()) {
                    startMeshClient();
                    FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(R.string.bluemesh_device_disconnect_tip), null);
                } else {
                    FamilyDialogUtils.simpleTipDialog((Activity) mContext, mContext.getString(R.string.bluemesh_please_open_bluetooth), null);
                }
            }
        }
    }

    @Override
    public void updatingUI(List<UpgradeInfoBean> newUpgradeInfoBeanList) {
        super.updatingUI(newUpgradeInfoBeanList);
        if (currentUpdradeBean != null) {
            iView.setDescription(currentUpdradeBean.getUpgradingDesc());
        }
    }

    @Override
    public boolean moduleCheckSupport() {
        return false;
    }

    @Override
    protected void queryProgress(int progress) {

    }

    @Override
    protected String getSingleVerion() {
        // Gives a version only while the selected module is in status 1 or 2; otherwise, including
        // before confirm, it returns the empty string.
        if (currentUpdradeBean != null && (
                currentUpdradeBean.getUpgradeStatus() == 1
                        || currentUpdradeBean.getUpgradeStatus() == 2)) {
            return currentUpdradeBean.getVersion();
        }
        return "";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is set to null after unregistering, so a second onDestroy does not
        // unregister it again.
        if (mContext != null && mBleStatusReceiver != null) {
            mContext.unregisterReceiver(mBleStatusReceiver);
            mBleStatusReceiver = null;
        }

        //延迟后重新启动 mesh 扫描
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startMeshClient();
            }
        }, 500);
    }

    @Override
    public OTABaseModel getModel(Context context, String devId, IOtaUpdateView iView) {
        // Builds the model with a listener that turns SDK upgrade events into this presenter's
        // onStatusChanged codes: 1 for progress, 2 for failure, 3 for success and 5 for waking.
        return new MeshOtaModel(context, mHandler, devId, this, new IOtaListener() {
            @Override
            public void onFailure(int type, String code, String error) {
                L.d(TAG, "onUpgrade otaType:" + type + "   onFailure:" + code + "  " + error);
                // A failure reports status 2 and restarts the mesh scan so the device can be
                // reached again.
                MeshOTAPresenter.this.onStatusChanged(2, currentUpdradeBean != null ? currentUpdradeBean.getType() : type, mDevId, null);
                startMeshClient();
            }

            @Override
            public void onFailureWithText(int type, String code, OTAErrorMessageBean bean) {

            }

            @Override
            public void onProgress(int type, int percentage) {
                L.d(TAG, "onUpgrade otaType:" + type + "   percent:" + percentage);
                MeshOTAPresenter.this.onStatusChanged(1, currentUpdradeBean != null ? currentUpdradeBean.getType() : type, mDevId, percentage);
            }

            @Override
            public void onStatusChanged(int status, int type) {
                // Only status 5 (waking) is forwarded; every other status from the SDK is ignored
                // here.
                if (status == 5) {
                    L.d(TAG, "onUpgrade otaType:" + type + " onWaking...");
                    MeshOTAPresenter.this.onStatusChanged(5, currentUpdradeBean != null ? currentUpdradeBean.getType() : type, mDevId, null);
                }
            }

            @Override
            public void onSuccess(int type) {
                L.d(TAG, "onUpgrade onSuccess:" + type);
                // A type 1 success only shows the reconnection text and reports no status 3. Other
                // types report status 3, rescan, and go on to the next module in status 1 if one
                // exists.
                if (type == 1) {
                    MeshOTAPresenter.this.iView.setProgressBarLeftText(true, mContext.getText(com.syteno.stencil.R.string.bluetooth_reconnection).toString());
                } else {
                    startMeshClient();
                    MeshOTAPresenter.this.onStatusChanged(3, currentUpdradeBean != null ? currentUpdradeBean.getType() : type, mDevId, null);
                    if (checkContinueOta()) {
                        confirm();
                    }
                }
            }

            @Override
            public void onTimeout(int type) {
                // A timeout is acted on only while the selected module is type 0.
                if (currentUpdradeBean != null && currentUpdradeBean.getType() == 0) {
                    otaTimeOut();
                }
            }
        });

    }
}
