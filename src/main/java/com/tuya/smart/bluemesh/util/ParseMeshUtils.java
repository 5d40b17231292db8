/*
 * Static helpers that read mesh facts from a device's category string and product data, forward
 * vendor-id and dp parsing to the SDK's mesh instance, and copy a scan result into a
 * SigMeshSearchDeviceBean. isMeshOnline combines three checks: a product attribute bit, a pattern
 * in the category's first vendor id, and the online state of a parent device. No state is kept, so
 * the methods can be called in any order.
 */
package com.tuya.smart.bluemesh.util;

import android.text.TextUtils;

import com.tuya.smart.android.blemesh.bean.DpsParseBean;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Set;

public final class ParseMeshUtils {
    private ParseMeshUtils() {
    }
    public static final String TAG = "ParseMeshUtils";
    /**
     * Returns the text before the first comma of the category. For example, "1203,0a01" gives
     * "1203". A null or empty category gives "".
     */
    public static String getDeviceMainVenderId(String category) {
        L.d(TAG,"getDeviceMainVenderId "+category);
        if (!TextUtils.isEmpty(category)) {
            String[] categoryArray = category.split(",");
            return categoryArray[0];
        }
        return "";
    }

    /**
     * Delegates to the SDK mesh instance, which maps a vendor id and dp id to parse data.
     * MeshMoreManager treats a null result as "dp not queryable".
     */
    public static DpsParseBean getTuyaMeshParse(String venderId, String dpId) {
        return TuyaHomeSdk.getMeshInstance().getTuyaMeshParseBean(venderId, dpId);
    }

    /**
     * Delegates to the SDK mesh instance, which derives the vendor id from the dp id set and the
     * category.
     */
    public static String getVenderIdFromDp(Set dpIds, String category) {
        return TuyaHomeSdk.getMeshInstance().parseVenderIdFromDp(dpIds, category);
    }

    /**
     * True only when the device has a product bean whose attribute has bit 0x1000 set. A missing
     * product bean counts as false.
     */
    private static boolean isLowPowerDevice(DeviceBean deviceBean) {
        return deviceBean.getProductBean() != null && (deviceBean.getProductBean().getAttribute()
                & 0x1000) != 0;
    }

    /**
     * The device matches only when its first vendor id is exactly four characters long.
     */
    public static boolean isMeshLowPowerDevice(DeviceBean deviceBean) {
        if (!TextUtils.isEmpty(deviceBean.getCategory())) {
            String venderId = getDeviceMainVenderId(deviceBean.getCategory());
            if (!TextUtils.isEmpty(venderId) && venderId.length()==4) {
                // Joins the fourth character with the first one. For example, "4a20" gives "0" +
                // "4" = "04", which matches. "1203" gives "31", which does not.
                String power = venderId.substring(3,4) + venderId.substring(0,1);
                if (TextUtils.equals(power, "04")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The device counts as online only when its parent id resolves to a cached device, that parent
     * is online, and the device itself reports cloud online. An empty parent id gives false.
     */
    public static boolean isMeshLowPowerDeviceWifiOnlie(DeviceBean deviceBean) {
        if (!TextUtils.isEmpty(deviceBean.getParentId())) {
            DeviceBean parent = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentId());
            if (parent != null && parent.getIsOnline() && deviceBean.isCloudOnline()) {
                return true;
            }
        }
        return false;
    }
    /**
     * Virtual devices and devices with the attribute bit count as online outright. Devices that
     * match the vendor-id pattern depend on their parent's state. All other devices use their own
     * online flag.
     */
    public static boolean isMeshOnline(DeviceBean deviceBean) {
        return deviceBean.isVirtual() || isLowPowerDevice(deviceBean) || (isMeshLowPowerDevice(deviceBean) ? isMeshLowPowerDeviceWifiOnlie(deviceBean) : deviceBean.getIsOnline());
    }

    /**
     * Builds a fresh SigMeshSearchDeviceBean and copies each field of the scan result into it one
     * by one. The source bean is left unchanged.
     */
    public static SigMeshSearchDeviceBean toMiveRen(SearchDeviceBean searchDeviceBean) {
        SigMeshSearchDeviceBean miveRenSearchDeviceBean = new SigMeshSearchDeviceBean();
        miveRenSearchDeviceBean.setScanRecord(searchDeviceBean.getScanRecord());
        miveRenSearchDeviceBean.setDevice(searchDeviceBean.getDevice());
        miveRenSearchDeviceBean.setMacAdress(searchDeviceBean.getMacAdress());
        miveRenSearchDeviceBean.setMeshAddress(searchDeviceBean.getMeshAddress());
        miveRenSearchDeviceBean.setMeshName(searchDeviceBean.getMeshName());
        miveRenSearchDeviceBean.setType(searchDeviceBean.getType());
        miveRenSearchDeviceBean.setProductId(searchDeviceBean.getProductId());
        miveRenSearchDeviceBean.setRssi(searchDeviceBean.getRssi());
        miveRenSearchDeviceBean.setVersion(searchDeviceBean.getVersion());
        miveRenSearchDeviceBean.setSessionKey(searchDeviceBean.getSessionKey());
        miveRenSearchDeviceBean.setStatus(searchDeviceBean.getStatus());
        miveRenSearchDeviceBean.setVendorId(searchDeviceBean.getVendorId());
        return miveRenSearchDeviceBean;
    }
}
