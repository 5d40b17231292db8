package com.tuya.smart.homepage.trigger;

import androidx.core.app.ActivityCompat;

import com.tuya.smart.homepage.trigger.api.AbsHomepageTriggerService;
import com.tuya.smart.homepage.trigger.api.listener.ILifecycleListener;
import com.tuya.smart.homepage.trigger.api.listener.ITabChangedListener;
import com.tuya.smart.homepage.trigger.manager.LifecycleListenerManager;
import com.tuya.smart.homepage.trigger.manager.PermissionResultCallbackManager;
import com.tuya.smart.homepage.trigger.manager.TabChangedListenerManager;

/**
 * The home page's trigger service (service table: AbsHomepageTriggerService): keeps the listeners of the home
 * page fragment's lifecycle, its tab and its permission results in their managers, which the fragment's
 * dispatch (RealDispatcher) reads.
 */
public class HomepageTriggerService extends AbsHomepageTriggerService {

    @Override
    public void registerRequestPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        PermissionResultCallbackManager.Initializer.getINSTANCE().registerRequestPermissionsResultCallback(callback);
    }

    @Override
    public void unregisterRequestPermissionsResultCallback(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        PermissionResultCallbackManager.Initializer.getINSTANCE().unregisterRequestPermissionsResultCallback(callback);
    }

    @Override
    public void registerLifecycleListener(ILifecycleListener listener) {
        LifecycleListenerManager.Initializer.getINSTANCE().registerLifecycleListener(listener);
    }

    @Override
    public void unregisterLifecycleListener(ILifecycleListener listener) {
        LifecycleListenerManager.Initializer.getINSTANCE().unregisterLifecycleListener(listener);
    }

    @Override
    public void registerTabChangedListener(ITabChangedListener listener) {
        TabChangedListenerManager.Initializer.getINSTANCE().registerTabChangedListener(listener);
    }

    @Override
    public void unregisterTabChangedListener(ITabChangedListener listener) {
        TabChangedListenerManager.Initializer.getINSTANCE().unregisterTabChangedListener(listener);
    }
}
