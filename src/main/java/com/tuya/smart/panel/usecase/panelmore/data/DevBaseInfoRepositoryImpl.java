/*
 * Exposes DevBaseInfoSource through callbacks. Each method reads a device menu, a group menu or
 * the icon-support flag from the source and passes it straight to onSuccess on the caller's
 * thread, so the callback has already run when the method returns.
 */
package com.tuya.smart.panel.usecase.panelmore.data;

import android.content.Context;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.usecase.panelmore.data.source.DevBaseInfoSource;
import com.syteno.stencil.bean.MenuBean;

import java.util.List;

public class DevBaseInfoRepositoryImpl {

    private DevBaseInfoSource devBaseInfoSource;

    private final String JSON_FILE = "configList.json";
    private final String JSON_LOCATION = "devBaseInfo";
    private Context mContext;

    /**
     * This must run before any other method, because devBaseInfoSource stays null until then and
     * each getter would throw NullPointerException.
     */
    public void init(Context context) {
        devBaseInfoSource = new DevBaseInfoSource(context);
    }

    public void getDevMenuList(String devId, boolean isHid, ITuyaResultCallback<List<MenuBean>> callback) {
        callback.onSuccess(devBaseInfoSource.getDevMenuList(devId, isHid));
    }

    public void getGroupMenuList(long groupId, boolean isHid, ITuyaResultCallback<List<MenuBean>> callback) {
        callback.onSuccess(devBaseInfoSource.getGroupMenuList(groupId, isHid));
    }

    public void isShowSupportIcon(ITuyaResultCallback<Boolean> callback) {
        callback.onSuccess(devBaseInfoSource.getIsSupportIcon());
    }
}
