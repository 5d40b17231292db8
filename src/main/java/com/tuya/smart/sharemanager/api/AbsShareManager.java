package com.tuya.smart.sharemanager.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.sharemanager.constant.ShareType;

/** Shares a text (e.g. a family invitation) through the way the user chose. */
public abstract class AbsShareManager extends MicroService {

    public abstract String getWxAppId();

    public abstract boolean isWxInstalled();

    public abstract void initWxShare(String wxAppId);

    public abstract String getEmailPackage();

    public abstract boolean checkEmailApkExist(String packageName);

    public abstract void launchSharePlatform(Activity activity, ShareType type, String content);
}
