package com.tuya.smart.api.loginapi;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

/** The privacy bundle's service: shows the cloud's privacy or account-cancel notice over a screen. */
public abstract class LoginPrivacyService extends MicroService {
    public abstract void checkNoticeTip(Activity activity);
}
