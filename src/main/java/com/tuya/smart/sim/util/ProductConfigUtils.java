/*
 * Reads one product configuration value for a device from the SDK's cached data. The device id
 * leads to its product id, which leads to the product's config map. Any missing link gives an
 * empty string instead of null, so callers can compare the result without a null check.
 */
package com.tuya.smart.sim.util;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.ProductRefBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Map;

public class ProductConfigUtils {
    public static final String TAG = "ProductConfigUtils";

    //物联网流量充值
    public static final String KEY_IOT_CARD_FLOW = "iot_card_renewal";
    //设备实名认证
    public static final String KEY_REAL_NAME_CERTIFICATION = "real_name_certification";

    private ProductConfigUtils() {}

    /**
     * 获取新的产品能力集
     *
     * @param devid 设备id
     * @param key   配置项
     * @return 配置值，不存在时返回空字符串
     */
    public static String obtainProductConfig(String devid, String key) {
        //设备id
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devid);
        // An unknown device id stops here, before any product lookup.
        if (deviceBean == null) {
            return "";
        }
        // 根据产品id查询
        ProductRefBean productRefBean = TuyaHomeSdk.getDataInstance().getProductRefBean(deviceBean.getProductId());
        if (productRefBean == null) {
            return "";
        }
        // 新能力集
        Map configMeta = productRefBean.getConfigMetas();
        // A key that maps to null passes this check, and String.valueOf then returns the text
        // "null" rather than an empty string.
        if (configMeta == null || !configMeta.containsKey(key)) {
            return "";
        }
        L.d(TAG, "product ability cache: pid = " + productRefBean.getProductId() + ", configMeta = " + configMeta);
        try {
            return String.valueOf(configMeta.get(key));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
