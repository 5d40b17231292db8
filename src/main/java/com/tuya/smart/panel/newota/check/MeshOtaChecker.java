/*
 * Runs an automatic firmware check for mesh devices. autoCheck fetches OTA info asynchronously
 * through a fresh ITuyaOta instance and maps the list to a check status with OTACheckUtils. It
 * then either hands list and status to the caller's IOTACheckResult or, when none was given, opens
 * the firmware-update page or an upgrade dialog itself. Both fetch callbacks release the ITuyaOta
 * instance. Navigation uses the "update_firmware" route with the night flag fixed to false,
 * whatever isNightTheme says.
 */
package com.tuya.smart.panel.newota.check;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.panel.firmware.utils.FirmwareUtils;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.panel.newota.utils.OTACheckUtils;
import com.tuya.smart.panel.ota.api.IOTACheckResult;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaOtaPlugin;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Iterator;
import java.util.List;

public class MeshOtaChecker implements IOtaChecker{
    private static final String TAG = "MeshOtaChecker";

    private DeviceBean getDeviceBean(String devId) {
        ITuyaDevicePlugin plugin = PluginManager.service(ITuyaDevicePlugin.class);
        if (plugin == null) {
            return null;
        }
        DeviceBean deviceBean = plugin.getDevListCacheManager().getDev(devId);
        return deviceBean;
    }

    /**
     * Returns null if either the device plugin or the OTA plugin is missing. Each call creates a
     * new OTA instance that the caller must destroy.
     */
    private ITuyaOta getTuyaOta(String devId) {
        ITuyaDevicePlugin devicePlugin = PluginManager.service(ITuyaDevicePlugin.class);
        if(devicePlugin == null) return null;


        ITuyaOtaPlugin otaPlugin = PluginManager.service(ITuyaOtaPlugin.class);
        if (otaPlugin == null) {
            return null;
        }
        ITuyaOta ota = otaPlugin.newOTAInstance(devId);
        return ota;
    }

    /**
     * Differs from gotoOTAActivity only by the extra meshId string in the bundle.
     */
    private void gotoMeshOTAActivity(Context mContext, String devId, String meshId) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putBoolean("isNight", false);
        bundle.putString("meshId", meshId);
        UrlBuilder builder = new UrlBuilder(mContext, "update_firmware");
        builder.putExtras(bundle);
        UrlRouter.execute(builder);
    }

    private void gotoOTAActivity(Context mContext, String devId) {
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putBoolean("isNight", false);
        UrlBuilder builder = new UrlBuilder(mContext, "update_firmware");
        builder.putExtras(bundle);
        UrlRouter.execute(builder);
    }

    private boolean isActivityActive(Context mContext) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as one entry has upgrade status 2 with control type 0, and true
     * otherwise, including for an empty list. Example: statuses [1, 2] with control types [0, 0]
     * give false because the second entry matches.
     */
    private boolean isControl(List<UpgradeInfoBean> dataBeans) {
        boolean isControl = true;
        Iterator<UpgradeInfoBean> iterator = dataBeans.iterator();

        while (iterator.hasNext()) {
            UpgradeInfoBean upgradeInfoBean = iterator.next();
            if (upgradeInfoBean.getUpgradeStatus() == 2 && upgradeInfoBean.getControlType() == 0) {
                isControl = false;
                break;
            }
        }
        return isControl;
    }

    /**
     * Returns true at the first entry FirmwareUtils reports as hardware-forced. An empty list, or
     * one with no forced entry, returns false.
     */
    private boolean isForceUpdate(List<UpgradeInfoBean> dataBeans) {
        Iterator<UpgradeInfoBean> iterator = dataBeans.iterator();

        UpgradeInfoBean upgradeInfoBean;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            upgradeInfoBean = iterator.next();
        } while (!FirmwareUtils.isHardwareForced(upgradeInfoBean));

        return true;
    }



    @Override
    public void autoCheck(Context context, String devId, IOTACheckResult iResultCallback, boolean isNightTheme) {

        // Both lookups run before the null check, so a missing device or OTA plugin ends the check
        // silently without calling iResultCallback.
        final DeviceBean deviceBean = getDeviceBean(devId);
        final ITuyaOta tuyaOta = getTuyaOta(devId);
        if (tuyaOta == null || deviceBean == null) {
            return;
        }

        // An inactive context skips the request entirely, again without any callback.
        if (isActivityActive(context)) {
            tuyaOta.getOtaInfo(new IGetOtaInfoCallback() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                    L.v(TAG, "mesh ota, autoCheck success.");
                    // The instance is released before the list is processed; the rest of this
                    // callback only reads upgradeInfoBeans and the cached device bean.
                    tuyaOta.onDestroy();

                    OTACheckStatusEnum otaCheckStatusEnum = OTACheckUtils.getOTACheck(upgradeInfoBeans);
                    final boolean isMiveRen = deviceBean.isMiveRen();
                    // UPDATING and WAIT_FOR_WAKING are both reported to the caller as UPDATING.
                    // Without a caller callback, the update page opens only when isControl is
                    // false or an entry is forced, and only for devices with isMiveRenWifi set.
                    if (otaCheckStatusEnum == OTACheckStatusEnum.UPDATING || otaCheckStatusEnum == OTACheckStatusEnum.WAIT_FOR_WAKING) {
                        // 进入ota界面
                        if (iResultCallback != null) {
                            iResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.UPDATING);
                        } else {
                            if (!isControl(upgradeInfoBeans) || isForceUpdate(upgradeInfoBeans)) {
                                if(deviceBean.isMiveRenWifi()) {
                                    gotoOTAActivity(context, devId);
                                }
                            }
                        }
                    } else if (otaCheckStatusEnum == OTACheckStatusEnum.READY) {
                        // 当前存在新版本并且硬件类型版本可更新或强制更新
                        if(FirmwareUtils.isHardwareRemindByList(upgradeInfoBeans) || FirmwareUtils.isHardwareForceByList(upgradeInfoBeans)) {
                            // READY is reported only when some entry is a hardware remind or
                            // forced update; otherwise nothing happens.
                            if (iResultCallback != null) {
                                iResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.READY);
                            } else {
                                // Without a caller callback the dialog is shown only for an online
                                // device; offline devices get no prompt.
                                if (deviceBean.getIsOnline()) {
                                    OTABaseCheckManager.showUpgradeInfoDialog(context, devId, upgradeInfoBeans, new OTABaseCheckManager.ICheckResult() {
                                        @Override
                                        public void onSuccess(List<UpgradeInfoBean> infoBeans, OTABaseCheckManager.CheckStatusEnum checkStatusEnum) {
                                            // Both flags are read: isMiveRen was captured before
                                            // the dialog, and isMiveRenWifi is read from the same
                                            // cached bean at confirm time.
                                            if (deviceBean.isMiveRenWifi() && isMiveRen) {
                                                // sig mesh wifi 表示，升级条件是wifi走
                                                gotoOTAActivity(context, devId);
                                            } else {
                                                // 其他，都是走mesh 或者ble
                                                gotoMeshOTAActivity(context, devId, deviceBean.getMeshId());
                                            }
                                        }

                                        // Dialog errors are ignored and no navigation happens.
                                        @Override
                                        public void onError(String code, String error) {

                                        }
                                    });
                                }
                            }
                        }
                    } else {
                        // Any other status, such as CHECKING or NOT_SUPPORT, reaches the caller
                        // only as NO_NEW_VERSION, and only when FirmwareUtils confirms there is no
                        // new version. Otherwise the caller is not called back.
                        if(FirmwareUtils.isNoNewVersionByList(upgradeInfoBeans)) {
                            // 当前没有新版本
                            if (iResultCallback != null) {
                                iResultCallback.onSuccess(upgradeInfoBeans, OTACheckStatusEnum.NO_NEW_VERSION);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String s, String s1) {
                    // Failures reach the caller only when a callback was given; otherwise they are
                    // dropped.
                    if(iResultCallback != null) {
                        iResultCallback.onError(s, s1);
                    }
                    tuyaOta.onDestroy();
                }
            });
        }
    }
}
