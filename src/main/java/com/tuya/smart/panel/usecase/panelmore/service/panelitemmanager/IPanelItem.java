package com.tuya.smart.panel.usecase.panelmore.service.panelitemmanager;

import android.content.Context;

import com.tuya.smart.panel.usecase.panelmore.bean.IMenuBean;
import com.tuya.smart.panel.usecase.panelmore.service.IMenuItemCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

/** An app's own rows of the "more" menu, asked for each configured entry of a device or group, and their clicks. */
public interface IPanelItem {
    IMenuBean insertDevMenuItem(Context context, String id, boolean bShow, DeviceBean deviceBean, float index);

    void insertDevMenuItemAsync(Context context, String id, boolean bShow, DeviceBean deviceBean, float index, IMenuItemCallback menuItemCallback);

    IMenuBean insertGroupMenuItem(Context context, String id, boolean bShow, GroupBean groupBean, float index);

    void insertGroupMenuItemAsync(Context context, String id, boolean bShow, GroupBean groupBean, float index, IMenuItemCallback menuItemCallback);

    /** A click on one of the app's own rows of a group's menu. */
    void groupClickItem(Context context, int id, GroupBean groupBean, boolean isAdmin);
}
