/*
 * Forwards menu and icon-support queries to a DevBaseInfoSource and passes each result straight to
 * the callback's onSuccess, on the caller's thread. init must run before any getter, because
 * devBaseInfoSource is only created there.
 */
package com.tuya.device.base.info.data.source;

import android.content.Context;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.syteno.stencil.bean.MenuBean;

import java.util.List;

public class DevBaseInfoRepositoryImpl {
    private Context mContext;

    /**
     * Creating the source reads the asset config at once, so calling init again replaces it and
     * reads the file again.
     */
    public void init(Context context) {
        devBaseInfoSource = new DevBaseInfoSource(context);
    }

    private DevBaseInfoSource devBaseInfoSource;

    private final String JSON_FILE = "configList.json";    // 配置文件
    private final String JSON_LOCATION = "devBaseInfo";     // 配置文件中相关配置项标识

    /**
     * onFailure is not called here. An empty list arrives as a normal success.
     */
    public void getDevMenuList(String devId, boolean isOnline, ITuyaResultCallback<List<MenuBean>> callback) {
        callback.onSuccess(devBaseInfoSource.getDevMenuList(devId, isOnline));
    }

    public void getGroupMenuList(long groupId, boolean isOnline, ITuyaResultCallback<List<MenuBean>> callback) {
        callback.onSuccess(devBaseInfoSource.getGroupMenuList(groupId, isOnline));
    }

    public void isShowSupportIcon(ITuyaResultCallback<Boolean> callback) {
        callback.onSuccess(devBaseInfoSource.getIsSupportIcon());
    }
}
