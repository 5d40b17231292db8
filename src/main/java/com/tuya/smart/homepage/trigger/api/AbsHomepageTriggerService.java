package com.tuya.smart.homepage.trigger.api;

import androidx.core.app.ActivityCompat;

import com.tuya.smart.api.service.MicroService;

/**
 * The home page's trigger service (a bundle's service API): hands the home screen's permission
 * results on to the callbacks registered here.
 */
public abstract class AbsHomepageTriggerService extends MicroService {
    public abstract void registerRequestPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback);

    public abstract void unregisterRequestPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback);
}
