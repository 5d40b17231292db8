package com.tuya.smart.homepage.trigger.api;

import androidx.core.app.ActivityCompat;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.homepage.trigger.api.listener.ILifecycleListener;
import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener;

/**
 * The home page's trigger service (a bundle's service API): hands the home screen's permission
 * results, its fragment's lifecycle and its tab changes on to the callbacks registered here.
 */
public abstract class AbsHomepageTriggerService extends MicroService {
    public abstract void registerRequestPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback);

    public abstract void unregisterRequestPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback);

    public abstract void registerLifecycleListener(ILifecycleListener listener);

    public abstract void unregisterLifecycleListener(ILifecycleListener listener);

    public abstract void registerTabChangedListener(ITabChangedListener listener);

    public abstract void unregisterTabChangedListener(ITabChangedListener listener);
}
