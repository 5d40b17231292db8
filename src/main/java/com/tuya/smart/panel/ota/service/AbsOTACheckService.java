package com.tuya.smart.panel.ota.service;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

/**
 * The upgrade bundle's firmware check for a panel (a bundle's service API): offers a device's new firmware
 * when its panel opens.
 */
public abstract class AbsOTACheckService extends MicroService {

    public abstract void autoCheck(Activity activity, String devId);

    public abstract void onDestroy();
}
