package com.tuya.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.UiInfo;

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

    /** As goPanel(activity, the device of devId, launchBundle), with the "no device" tip when it is gone. */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, Bundle launchBundle);

    /** Puts a step before the checks of every panel opened from now on (custom: the step is the caller's own). */
    public abstract void insertFirstClickDeal(boolean custom, BaseClickDeal firstDeal);

    /** Stops the checks of the panel being opened. */
    public abstract void cancel();

    /** Told of each device or group panel that is opened. */
    public abstract void registerPanelOpenListener(OnPanelOpenListener listener);

    public abstract void unregisterPanelOpenListener(OnPanelOpenListener listener);

    /** Opens the panel of a product's UI alone (no device), as the home page's energy and health entrances do. */
    public abstract void goUniversalPanel(Activity activity, UiInfo uiInfo, String productId, long i18nTime, Bundle schemeExtras, Bundle launchBundle);
}
