/*
 * Reports which optional push modules are present by trying to load a known class from each. It
 * also reports whether each channel's credential is set, read from string resources, a third-party
 * config lookup or manifest meta-data. Every check logs its result and returns a boolean; true
 * from the ...Empty methods means the value is null or empty.
 */
package com.tuya.smart.push.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.thirdparty.duck.ThirdPartyTool;
import com.tuya.smart.api.MicroContext;

/**
 * 检查是否存在某一个类, 存在则代表包被引入过
 */
public class CheckPackageExistUtils {

    /**
     * Fully qualified class names probed by existClass, one per optional module.
     */
    private static final String UMENG_APP = "com.tuya.smart.push.UmengApp";
    private static final String FCM_APP = "com.tuya.smart.fcmpush.FcmApp";
    private static final String TUYA_PUSH_APP = "com.tuya.smart.push.tuya_push.TuyaPushAggregationApp";
    private static final String XG_APP = "com.tuya.push.xg.XGApp";
    private static final String VIVO_APP = "com.tuya.smart.push.vivo.VivoApp";
    private static final String OPPO_APP = "com.tuya.smart.push.oppo.OppoApp";

    private static boolean existClass(String className) {
        boolean exist = false;
        try {
            // Class.forName also initializes the class, so a failing static initializer throws an
            // Error that is not caught here; only ClassNotFoundException becomes false.
            Class clz = Class.forName(className);
            exist = clz != null;
            L.i("CheckPackageExistUtils", className + " exist：" + exist);
        } catch (ClassNotFoundException e) {
            L.w("CheckPackageExistUtils", className + " not exist：" + exist);
        }
        return exist;
    }

    /**
     * 检查XG包是否存在
     */
    public static boolean xgPackageExist() {
        return existClass(XG_APP);
    }

    /**
     * 检查XG包是否存在了key信息
     */
    public static boolean xgKeyEmpty() {
        // Reads a string resource from the application; TextUtils.isEmpty is true for both null
        // and an empty string.
        boolean empty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.xg_access_id));
        L.i("CheckPackageExistUtils", "xgKeyEmpty : " + empty);
        return empty;
    }

    /**
     * 检查友盟包是否存在
     */
    public static boolean umengPackageExist() {
        return existClass(UMENG_APP);
    }

    /**
     * 检查友盟包是否存在了key信息
     */
    public static boolean umengKeyEmpty() {
        // This key comes from the ThirdPartyTool lookup rather than resources.
        boolean empty = TextUtils.isEmpty(ThirdPartyTool.getString("umeng_key"));
        L.i("CheckPackageExistUtils", "umengKeyEmpty : " + empty);
        return empty;
    }

    /**
     * 检查包是否存在
     */
    public static boolean fcmPackageExist() {
        return existClass(FCM_APP);
    }

    /**
     * 检查包是否存在了key信息
     */
    public static boolean senderIdEmpty() {
        // Manifest meta-data is read through getMetaString, so a lookup failure, a missing key or
        // a non-string value all count as empty.
        boolean empty = TextUtils.isEmpty(getMetaString("SENDER_ID", MicroContext.getApplication()));
        L.i("CheckPackageExistUtils", "senderIdEmpty : " + empty);
        return empty;
    }

    /**
     * 检查包是否存在
     */
    public static boolean tuyaPushPackageExist() {
        return existClass(TUYA_PUSH_APP);
    }

    /**
     * 检查vivo包是否存在
     */
    public static boolean vivoPackageExist() {
        return existClass(VIVO_APP);
    }

    /**
     * 检查vivo包是否存在了key信息
     */
    public static boolean vivoKeyEmpty() {
        boolean empty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.vivo_app_id));
        L.i("CheckPackageExistUtils", "vivoKeyEmpty : " + empty);
        return empty;
    }

    /**
     * 检查oppo包是否存在
     */
    public static boolean oppoPackageExist() {
        return existClass(OPPO_APP);
    }

    /**
     * 检查oppo包是否存在了key信息
     */
    public static boolean oppoKeyEmpty() {
        boolean empty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.oppo_app_id));
        L.i("CheckPackageExistUtils", "oppoKeyEmpty : " + empty);
        return empty;
    }


    /**
     * 检查小米包是否存在了key信息
     */
    public static boolean miAppIdEmpty() {
        boolean empty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.mi_app_id));
        L.i("CheckPackageExistUtils", "miAppIdEmpty : " + empty);
        return empty;
    }


    /**
     * 检查华为包是否存在了key信息
     */
    public static boolean huaweiAppIdEmpty() {
        boolean empty = TextUtils.isEmpty(MicroContext.getApplication().getString(R.string.huawei_app_id));
        L.i("CheckPackageExistUtils", "huaweiAppIdEmpty : " + empty);
        return empty;
    }


    /**
     * Returns the string meta-data value for key from this app's manifest; any exception, such as
     * a missing package entry or a null metaData bundle, is logged and gives an empty string.
     */
    public static String getMetaString(String key, Context context) {
        String value = "";
        try {
            ApplicationInfo appi = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is absent or its value is not a String, so
            // callers can get null as well as an empty string.
            value = appi.metaData.getString(key);
        } catch (Exception e) {
            L.w("CheckPackageExistUtils", e.getMessage());
            return value;
        }
        return value;
    }

}
