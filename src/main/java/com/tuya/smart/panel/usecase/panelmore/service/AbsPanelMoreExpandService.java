/*
 * Declares what a MicroService must supply to extend a device or group panel's more-menu. It
 * handles item clicks and builds menu items, each either synchronously as a returned IMenuBean or
 * asynchronously through an IMenuItemCallback. Device and group variants differ only in taking a
 * DeviceBean or a GroupBean.
 */
package com.tuya.smart.panel.usecase.panelmore.service;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public abstract class AbsPanelMoreExpandService extends MicroService {

    public abstract void devClickItem(Context context, int index, DeviceBean deviceBean, boolean bShow);

    public abstract void groupClickItem(Context context, int index, GroupBean groupBean, boolean bShow);

    /**
     * The async form hands its result to menuItemCallback instead of returning it, so callers must
     * not expect a value when the call returns.
     */
    public abstract void insertDevMenuItemAsync(Context context, String id, boolean bShow, DeviceBean deviceBean, float index, IMenuItemCallback menuItemCallback);

    public abstract IMenuBean insertDevMenuItem(Context context, String id, boolean bShow, DeviceBean deviceBean, float index);

    public abstract void insertGroupMenuItemAsync(Context context, String id, boolean bShow, GroupBean groupBean, float index, IMenuItemCallback menuItemCallback);

    public abstract IMenuBean insertGroupMenuItem(Context context, String id, boolean bShow, GroupBean groupBean, float index);
}
