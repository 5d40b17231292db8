/*
 * Derives an upgrade status from a device's upgrade-info list and detects sub-devices of a dynamic
 * gateway from the device's category string.
 */
package com.tuya.smart.panel.newota.utils;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class OTACheckUtils {
    /**
     * Scans the list in order, and the first bean with status 2, 1 or 5 decides the result; other
     * statuses are skipped. For statuses [0, 1, 2] the answer is READY, because 1 is met before 2.
     * A null element ends the scan with null. An empty list, or one with no matching status, gives
     * NO_NEW_VERSION.
     */
    public static OTACheckStatusEnum getOTACheck(List<UpgradeInfoBean> upgradeInfoBeanList) {
        for (UpgradeInfoBean upgradeInfoBean : upgradeInfoBeanList) {
            if (upgradeInfoBean == null) {
                return null;
            }
            if (upgradeInfoBean.getUpgradeStatus() == 2) {//升级中
                return OTACheckStatusEnum.UPDATING;
            }
            if (upgradeInfoBean.getUpgradeStatus() == 1) {    //有新版本
                return OTACheckStatusEnum.READY;
            }

            if (upgradeInfoBean.getUpgradeStatus() == 5) {//等待唤醒
                return OTACheckStatusEnum.WAIT_FOR_WAKING;
            }
        }

        return OTACheckStatusEnum.NO_NEW_VERSION;
    }

    /**
     * dynamic gateway (third character of the main vendor id is '3')
     *
     * @return true/false
     */
    private static boolean isDynamicGateway(DeviceBean bean) {
        // Any exception yields false. Examples are a null bean, a vendor id shorter than three
        // characters, or a category such as "," whose split leaves no first entry.
        try {
            String vid = getDeviceMainVenderId(bean.getCategory());
            if (!TextUtils.isEmpty(vid) && vid.charAt(2) == '3') {
                return true;
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * is dynamic gateway's sub device
     *
     * @return true/false
     */
    public static boolean isSubOfDynamicGateway(DeviceBean bean) {
        // A null bean makes isDynamicGateway return false, so the && stops before bean is
        // dereferenced here. The device counts as a sub-device only when its communication id
        // differs from its own device id.
        return isDynamicGateway(bean) && !TextUtils.equals(bean.getCommunicationId(), bean.getDevId());
    }

    /**
     * Returns the first comma-separated entry of the category, or an empty string.
     */
    private static String getDeviceMainVenderId(String category) {
        L.d("OTACheckUtils", "getDeviceMainVenderId " + category);
        if (!TextUtils.isEmpty(category)) {
            // For "ab3x,cd" the result is "ab3x", whose third character is '3'.
            return category.split(",")[0];
        }
        return "";
    }
}
