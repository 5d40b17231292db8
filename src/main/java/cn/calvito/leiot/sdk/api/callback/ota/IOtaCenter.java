/*
 * OTA contract: check for or list available versions for a device, download and cache an
 * OtaFileBean file, then upgrade one device from a File or several devices from a bean. Aborting
 * and cache clearing are also provided. Results come back through OtaCheckListener,
 * OtaVerListener, IResultCallback and OtaListener.
 */
package cn.calvito.leiot.sdk.api.callback.ota;

import android.content.Context;

import cn.calvito.leiot.data.bean.DeviceBean;
import cn.calvito.leiot.data.ota.OtaFileBean;
import cn.calvito.leiot.sdk.api.callback.IResultCallback;

import java.io.File;
import java.util.List;

public interface IOtaCenter {

    void checkUpgrade(DeviceBean deviceBean, OtaCheckListener otaCheckListener);

    void upgradeDeviceByFile(Context context, DeviceBean deviceBean, File otaFile, OtaListener otaListener);

    void abortOta();

    boolean isExit(OtaFileBean otaFileBean);

    String getFilePath(OtaFileBean otaFileBean);

    void init(Context context);

    void downloadOtaFile(OtaFileBean otaFileBean, IResultCallback callback);

    void getPidUpgradeVerListByNet(DeviceBean deviceBean, OtaVerListener callback);


    void upgradeDevices(List<DeviceBean> deviceBeans, OtaFileBean otaFileBean, OtaListener otaListener);

    void clearOtaCacheFile();

    OtaFileBean getOtaFileBean(String pid, String type, String version);
}
