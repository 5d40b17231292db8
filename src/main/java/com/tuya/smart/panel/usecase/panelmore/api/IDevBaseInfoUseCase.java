package com.tuya.smart.panel.usecase.panelmore.api;

import com.syteno.stencil.bean.MenuBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

/** The information rows of a device or group, and whether the device's icon is shown. */
public interface IDevBaseInfoUseCase {
    void getDevMenuList(String devId, boolean isAdmin, ITuyaResultCallback<List<MenuBean>> callback);

    void getGroupMenuList(long groupId, boolean isAdmin, ITuyaResultCallback<List<MenuBean>> callback);

    void isSupportShowIcon(ITuyaResultCallback<Boolean> callback);
}
