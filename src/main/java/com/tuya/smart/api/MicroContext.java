package com.tuya.smart.api;

import android.app.Application;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.start.LauncherApplicationAgent;
import com.tuya.smart.framework.pipeline.SmartExecutor;

import java.util.concurrent.Executor;

/**
 * Static entry points that delegate to process-wide singletons, so every caller shares one service
 * manager, application and executor.
 */
public class MicroContext {

    /**
     * Get MicroServiceManager.
     *
     * @return MicroServiceManager instance
     */
    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }

    /**
     * Find a service by interface name。
     *
     * @param interfaceName interfaceName
     * @param <T>           service runtimeType
     * @return service instance or null
     */
    public static <T extends MicroService> T findServiceByInterface(String interfaceName) {
        // May return null when no service is registered for the name, and the result is cast to T
        // without a check.
        return MicroServiceManager.getInstance().findServiceByInterface(interfaceName);
    }

    /**
     * Get application instance for sdk.
     *
     * @return application instance
     */
    public static Application getApplication() {
        // Returns whatever the launcher agent holds, so call this only after SmartInitializer.init
        // has run.
        return LauncherApplicationAgent.getInstance().getApplication();
    }

    /**
     * get the executor in application.
     *
     * @return application executor
     */
    public static Executor getExecutor() {
        return SmartExecutor.getInstance().getExecutor();
    }

    public static LauncherApplicationAgent getLauncherApplicationAgent() {
        return LauncherApplicationAgent.getInstance();
    }
}
