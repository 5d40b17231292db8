/*
 * Drives a firmware update for one Bluetooth device, identified by the id given at construction.
 * Upgrade metadata comes from BleConfigBusionss, and the package is downloaded into the cache
 * directory. checkFirmwareFile compares the file's size and MD5 against that metadata, and
 * startUpgrade hands the file to the BLE manager found in the plugin registry. Connection checks
 * and reconnects go to an IBleDeviceController that callers may inject; otherwise a
 * DefaultBleController for the same id is used.
 */
package com.tuya.smart.ota.biz.usecase;

import android.content.Context;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.api.ITuyaBlePlugin;
import com.tuya.smart.ota.biz.business.BleConfigBusionss;
import com.tuya.smart.ota.biz.controller.DefaultBleController;
import com.tuya.smart.panel.ota.api.IBleDeviceController;
import com.tuya.smart.panel.ota.api.IBleOtaUseCase;
import com.tuya.smart.panel.ota.listener.OnFirmwareDownloadListener;
import com.tuya.smart.panel.ota.listener.OnlineCheckCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.syteno.stencil.component.download.Downloader;
import com.syteno.stencil.component.download.OkHttpDownloader;
import com.syteno.stencil.utils.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BleOtaUseCase implements IBleOtaUseCase {
    private final BleConfigBusionss mBleBusiness;
    private final String mDevId;
    private static final String TAG = "BleOtaUseCase";
    /**
     * Stays null until setBleDeviceController is called; getBleDeviceController then returns this
     * instead of a default.
     */
    private IBleDeviceController mBleDeviceController;

    public BleOtaUseCase(String devId) {
        mDevId = devId;
        mBleBusiness = new BleConfigBusionss();
    }

    /**
     * Nothing is cached: while no controller is injected, each call builds a new
     * DefaultBleController for mDevId.
     */
    private IBleDeviceController getBleDeviceController() {
        return mBleDeviceController == null ? new DefaultBleController(mDevId) : mBleDeviceController;
    }

    /**
     * Returns null when no ITuyaBlePlugin is registered, so callers must check before use.
     */
    private ITuyaBleManager getBleManager(){
        ITuyaBlePlugin plugin = PluginManager.service(ITuyaBlePlugin.class);
        if (plugin == null){
            return null;
        }
        return plugin.getTuyaBleManager();
    }

    /**
     * The size check runs first, so hashing is skipped on a mismatch. For example, a 1000-byte
     * file against a fileSize of 1024 returns false without computing the MD5.
     */
    @Override
    public boolean checkFirmwareFile(String path, BLEUpgradeBean upgradeInfo) {
        File file = new File(path);
        if (file.exists() && file.length() == upgradeInfo.getFileSize()) {
            try {
                // The metadata's MD5 is compared to the Base64 form of the digest, not to hex, so
                // both must use the same encoding.
                if (MD5Util.md5AsBase64(file).equals(upgradeInfo.getMd5())) {
                    return true;
                }
            } catch (IOException e) {
                // A read failure while hashing counts as a failed check rather than being thrown
                // to the caller.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    @Override
    public void connect(OnlineCheckCallback callback) {
        getBleDeviceController().connect(callback);
    }

    @Override
    public void downloadFirmware(Context context, String url, long size, final OnFirmwareDownloadListener listener) {
        OkHttpDownloader downloader = new OkHttpDownloader(context);
        // The directory string is joined directly to "BLE" with no separator added.
        String destPath = StorageUtil.getTuyaDeletableCacheDirectory() + "BLE";
        downloader.setListener(new Downloader.OnDownloaderListener() {
            // Progress updates are dropped; the listener only hears of completion or error, and a
            // null listener gets nothing.
            @Override
            public void onDownloadProgress(int downloadProgress) {
            }

            @Override
            public void onDownloadFinish(String filePath) {
                if (listener != null) {
                    listener.onDownloadFinish(filePath);
                }
            }

            @Override
            public void onDownloadError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onDownloadError(errorCode, errorMsg);
                }
            }
        });
        downloader.download(url, destPath, size);
    }

    @Override
    public void getBleUpgradeInfo(final ITuyaDataCallback<List<BLEUpgradeBean>> callback) {
        // The server result is passed through unchanged; with a null callback the response is
        // discarded.
        mBleBusiness.getUpgradeInfo(mDevId, new Business.ResultListener<ArrayList<BLEUpgradeBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<BLEUpgradeBean> bleUpgradeBeans, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<BLEUpgradeBean> result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public boolean isBleEnabled() {
        return getBleDeviceController().isBleEnabled();
    }

    @Override
    public boolean isBleLocalOnline() {
        return getBleDeviceController().isBleLocalOnline();
    }

    /**
     * Only the network business object is released; the device controller is left as it is.
     */
    @Override
    public void onDestroy() {
        if (mBleBusiness != null)
            mBleBusiness.onDestroy();
    }

    @Override
    public void reconnect() {
        getBleDeviceController().reconnect();
    }

    @Override
    public void setBleDeviceController(IBleDeviceController bleDeviceController) {
        mBleDeviceController = bleDeviceController;
    }

    @Override
    public void startUpgrade(String deviceId, int protocol, String version, String filePath, OnBleUpgradeListener listener) {
        L.i(TAG, "start ble upgrade process, package path: " + filePath);
        // If no BLE plugin is registered, the upgrade is skipped and the listener is never called.
        ITuyaBleManager bleManager = getBleManager();
        if (bleManager != null){
            bleManager.startBleOta(deviceId, protocol, version, filePath, listener);
        }
    }
}
