package com.tuya.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * Opens a device's or a group's control panel after checking that it can be opened (the panel
 * caller bundle's service).
 */
public abstract class AbsPanelCallerService extends MicroService {
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    /** As goPanelWithCheckAndTip(activity, devId), with the caller's tip when the device is gone. */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, int notFoundTipResId);

    public abstract void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle launchBundle);

    public abstract void goPanel(Activity activity, DeviceBean deviceBean, Bundle schemeExtras, Bundle launchBundle);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin);

    public abstract void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin, Bundle launchBundle);
}
