/*
 * Reads each device's firmware version through the Tuya OTA API and stores it on the device as an
 * integer. It also sets the commercial flags for products that support them. Results are kept per
 * device id in a process-wide singleton cache. The first check for a device is asynchronous, so
 * the device is updated later in the callback. Later checks apply the cached number at once.
 */
package cn.calvito.module.tuya;

import cn.calvito.module.tuya.bean.LeTuyaBaseDevice;
import cn.calvito.module.tuya.bean.device.LeTuyaGatewayBean;
import cn.calvito.module.tuya.utils.TuyaProductUtils;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.HashMap;
import java.util.List;

import logging.core.Logger2;

public class VersionChecker {
    private static VersionChecker instance;

    private VersionChecker() {
    }

    public static VersionChecker getInstance() {
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    /**
     * Maps device id to the numeric version, filled only when a version string parses. A device
     * whose parse failed is queried again on the next check.
     */
    private HashMap<String, Integer> versionCache = new HashMap<>();


    /**
     * 获取版本号
     */
    public void checkVersion(LeTuyaBaseDevice device) {
        Logger2.log("getVersion " + device.getName());
        // Gateways return before any lookup, so their version and commercial flags are left as
        // they were.
        if (device instanceof LeTuyaGatewayBean) {//网关不显示版本号
            return;
        }
        final String deviceId = (String) device.getDeviceId();
        if (!versionCache.containsKey(deviceId)) {
            final ITuyaOta ota = TuyaHomeSdk.newOTAInstance(deviceId);
            ota.getOtaInfo(new IGetOtaInfoCallback() {
                @Override
                public void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans) {
                    Logger2.log("\u7248\u672c\u53f7:" + new com.google.gson.Gson().toJson(upgradeInfoBeans));
                    // With exactly one entry, that entry is used whatever its type. With several,
                    // only entries of type 10 or 5 are applied, and each matching entry in turn
                    // overwrites the version.
                    if (upgradeInfoBeans.size() == 1) {
                        UpgradeInfoBean upgradeInfoBean = upgradeInfoBeans.get(0);
                        applyUpgrade(upgradeInfoBean, device, deviceId, ota);
                    } else {
                        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeans) {
                            if (upgradeInfoBean.getType() == 10 || upgradeInfoBean.getType() == 5) {
                                applyUpgrade(upgradeInfoBean, device, deviceId, ota);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger2.log("getVersion\uff1a" + s1);
                    ota.onDestroy();
                }
            });
        } else {
            // The cache holds only parsed ints, so the null check guards just the lookup itself.
            Integer version = versionCache.get(deviceId);
            if (version != null) {
                saveVersion(device, version.intValue());
            }
        }
    }

    private void applyUpgrade(UpgradeInfoBean upgradeInfoBean, LeTuyaBaseDevice device, String deviceId, ITuyaOta ota) {
        // Dots are stripped and the digits are read as one number, so "1.0.2" becomes 102 and
        // "2.1" becomes 21.
        String currentVersionStr = upgradeInfoBean.getCurrentVersion().replaceAll("\\.", "");
        Logger2.log("\u7248\u672c\u53f71:" + currentVersionStr);
        try {
            int version = Integer.parseInt(currentVersionStr);
            saveVersion(device, version);
            versionCache.put(deviceId, version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ota.onDestroy();
    }

    private void saveVersion(LeTuyaBaseDevice device, int version) {
        device.setVersion(version);
        if (TuyaProductUtils.supportsCommercialVersion(device.getDeviceBean().getProductId())) {
            // The thresholds compare the dot-stripped number. Version 101 turns on the commercial
            // flag only, 102 or above turns on both flags, and 100 leaves both false.
            device.setCommercialVersion(device.getVersion() >= 101);
            device.setLightCommercialVersion(device.getVersion() >= 102);
        }
    }
}
