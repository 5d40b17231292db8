/*
 * Runs firmware updates for one node in a Bluetooth mesh, identified by the device id given at
 * construction. Upgrade information comes from the mesh manager in the plugin registry, and the
 * package is downloaded to the cache directory. startOta reads the file into memory, combines it
 * with the node's cached DeviceBean fields and the chosen BLEUpgradeBean, and starts an OTA
 * manager built from them. The latest manager is kept in mMeshOta so onDestroy can release it.
 * Where a plugin lookup finds nothing, the call returns without notifying the caller's callback or
 * listener.
 */
package com.tuya.smart.ota.biz.usecase;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.api.MeshUpgradeListener;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.interior.api.ITuyaBlueMeshPlugin;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.ota.api.IMeshOtaUseCase;
import com.tuya.smart.panel.ota.listener.OnFirmwareDownloadListener;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.syteno.stencil.component.download.Downloader;
import com.syteno.stencil.component.download.OkHttpDownloader;
import com.syteno.stencil.utils.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MeshOtaUseCase implements IMeshOtaUseCase {
    private final String mDevId;
    /**
     * Replaced on every startOta that builds a manager; onDestroy releases only the most recent
     * one.
     */
    private ITuyaBlueMeshOta mMeshOta;

    public static final String TAG = "MeshOtaUseCase";

    public MeshOtaUseCase(String devId) {
        mDevId = devId;
    }

    /**
     * Null when ITuyaBlueMeshPlugin is not registered; getUpgradeInfo checks for this before each
     * use.
     */
    private IBlueMeshManager getBleMeshManager(){
        ITuyaBlueMeshPlugin plugin = PluginManager.service(ITuyaBlueMeshPlugin.class);
        if (plugin == null){
            return null;
        }
        return plugin.getMeshInstance();
    }

    /**
     * Creates a new OTA manager from the builder on each call, or returns null without the mesh
     * plugin.
     */
    private ITuyaBlueMeshOta getBleMeshOtaManager(TuyaBlueMeshOtaBuilder builder){
        ITuyaBlueMeshPlugin plugin = PluginManager.service(ITuyaBlueMeshPlugin.class);
        if (plugin == null){
            return null;
        }
        return plugin.newOtaManagerInstance(builder);
    }

    /**
     * Works the same way as the BLE download: progress is ignored and only finish or error reach
     * the listener.
     */
    @Override
    public void downloadFirmware(Context context, String url, long size, final OnFirmwareDownloadListener downloadListener) {
        OkHttpDownloader downloader = new OkHttpDownloader(context);
        // No separator is inserted between the cache directory and "BLE".
        String destPath = StorageUtil.getTuyaDeletableCacheDirectory() + "BLE";
        downloader.setListener(new Downloader.OnDownloaderListener() {
            @Override
            public void onDownloadProgress(int downloadProgress) {
            }

            @Override
            public void onDownloadFinish(String filePath) {
                if (downloadListener != null) {
                    downloadListener.onDownloadFinish(filePath);
                }
            }

            @Override
            public void onDownloadError(int errorCode, String errorMsg) {
                if (downloadListener != null) {
                    downloadListener.onDownloadError(errorCode, errorMsg);
                }
            }
        });
        downloader.download(url, destPath, size);
    }

    /**
     * 获取ble升级相关信息
     **/
    @Override
    public void getUpgradeInfo(final ITuyaDataCallback<List<UpgradeInfoBean>> callback) {
        // Without a mesh manager the callback is never invoked, so callers waiting on it get no
        // answer.
        if (getBleMeshManager() == null){
            return;
        }
        getBleMeshManager().requestUpgradeInfo(mDevId, new IRequestUpgradeInfoCallback() {
            @Override
            public void onError(String s, String s1) {
                L.e(TAG, "upgradeCheck error:   " + s + "  " + s1);
                if (callback != null) {
                    callback.onError(s, s1);
                }
            }

            @Override
            public void onSuccess(ArrayList<BLEUpgradeBean> bleUpgradeBeans) {
                L.e(TAG, "upgradeCheck success:  " + JSON.toJSONString(bleUpgradeBeans));
                List<UpgradeInfoBean> list = new ArrayList<>();
                // BLEUpgradeBean elements are copied into a List<UpgradeInfoBean>, which compiles
                // only because BLEUpgradeBean is assignable to UpgradeInfoBean.
                list.addAll(bleUpgradeBeans);
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Null until a startOta call has built a manager, so destroying before any upgrade does
        // nothing.
        if (mMeshOta != null) {
            mMeshOta.onDestroy();
        }
    }

    @Override
    public void startOta(BLEUpgradeBean bleUpgradeBean, String packagePath, MeshUpgradeListener meshUpgradeListener) {
        L.i(TAG, "start mesh upgrade process, package path: " + packagePath);
        // Mesh id, node id, product id and MAC for the builder come from the cached device list,
        // not from the server.
        DeviceBean deviceBean = getDeviceBean(mDevId);
        if (deviceBean == null) {
            L.e(TAG, "start mesh ota failure, device bean is null");
            return;
        }
        // A null result covers both a missing file and a read error; either way the listener gets
        // an onFail.
        byte[] bytes = getByteArrayFromFile(packagePath);
        if (bytes != null){
            // With no bleUpgradeBean the version defaults to "1.0" and the sign to "". A bean
            // whose sign is null or empty also gets "", while its version is used as given.
            mMeshOta = getBleMeshOtaManager(new TuyaBlueMeshOtaBuilder()
                    .setData(bytes)
                    .setMeshId(deviceBean.getMeshId())
                    .setProductKey(deviceBean.getProductId())
                    .setNodeId(deviceBean.getNodeId())
                    .setTuyaBlueMeshActivatorListener(meshUpgradeListener)
                    .setDevId(mDevId)
                    .setMac(deviceBean.getMac())
                    .setVersion((bleUpgradeBean == null ? "1.0" : bleUpgradeBean.getVersion()))
                    .setSign(bleUpgradeBean == null || TextUtils.isEmpty(bleUpgradeBean.getSign()) ? "" : bleUpgradeBean.getSign())
                    .bulid());
            // A missing mesh plugin ends the upgrade here without telling meshUpgradeListener.
            if (mMeshOta == null) {
                return;
            }
            mMeshOta.startOta();
        }else {
            // This is the only failure path in startOta that reaches the listener; a missing
            // device bean or OTA manager only returns.
            if (meshUpgradeListener != null) {
                meshUpgradeListener.onFail("-9", "file check fail");
            }
        }
    }

    /**
     * Looks the id up in the device plugin's cached device list; unknown ids and a missing plugin
     * both give null.
     */
    private DeviceBean getDeviceBean(String devId){
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null){
            return null;
        }
        return plugin.getDevListCacheManager().getDev(devId);
    }

    /**
     * Reads the whole package into memory at once, so the file size limits heap use.
     */
    private byte[] getByteArrayFromFile(String filePath) {
        FileInputStream inputStream = null;
        byte[] bs = null;
        try {
            File file = new File(filePath);
            // A missing file is logged and yields null before any stream is opened.
            if (file.exists() == false) {
                L.e(TAG, "bin file not exist. ");
                return null;
            }
            inputStream = new FileInputStream(file);
            // The buffer length is taken from available() on the freshly opened stream, and a
            // single read call fills it.
            bs = new byte[inputStream.available()];
            inputStream.read(bs);
            return bs;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed on every path, and a failure to close is only printed, leaving
            // the returned array unaffected.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
