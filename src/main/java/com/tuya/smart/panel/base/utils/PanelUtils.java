package com.tuya.smart.panel.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.syteno.stencil.app.GlobalConfig;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.manager.GroupTool;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/** Helpers of the panels' bridges. */
public class PanelUtils {
    private PanelUtils() {
    }

    /** The error a failed command answers to the panel page: the cloud's error code, or "-1" when it gave none. */
    public static String checkCommandErrorCode(String code) {
        return TextUtils.isEmpty(code) ? "-1" : code;
    }

    /** Whether the app is a debug build. */
    public static boolean isGlobalDebug() {
        return GlobalConfig.DEBUG;
    }

    /** A group's panel device: the group as a device of its product (the device service's group bean). */
    public static DeviceBean getDeviceBeanInstance(GroupBean groupBean) {
        return GroupTool.getDeviceBeanInstance(groupBean);
    }

    /** The phone's network as a panel is told it: "WIFI", "MOBILE", ... or "NONE". */
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) MicroContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    /** A group's commands go out over the phone's network, as a device's do. */
    public static String getGroupNetworkType() {
        return getNetworkType();
    }

    /** Opens the feedback form for a device or group: its id (hdId, a device's kind 2) and name. */
    public static void gotoFeedbackActivity2(android.content.Context context, String devId, String name) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("hdId", devId);
        bundle.putString("extra_from", "choose_feedback");
        bundle.putInt("hdType", 2);
        bundle.putString("deviceName", name);
        com.tuya.smart.api.router.UrlRouter.execute(com.tuya.smart.api.router.UrlRouter.makeBuilder(context, "add_feedback").putExtras(bundle));
    }
}
