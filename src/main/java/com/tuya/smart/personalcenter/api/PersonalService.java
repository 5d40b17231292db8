package com.tuya.smart.personalcenter.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

/**
 * The personal center's service (a bundle's service API): the page that links a voice assistant
 * (Echo) and the phone service purchase page.
 */
public abstract class PersonalService extends MicroService {

    public abstract String getEchoUrl(String title);

    public abstract void gotoPhoneService(Activity activity, String url);
}
