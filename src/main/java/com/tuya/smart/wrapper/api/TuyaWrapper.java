package com.tuya.smart.wrapper.api;

import android.app.Application;
import android.content.Context;

import com.tuya.smart.api.SmartInitializer;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.ServiceEventListener;
import com.tuya.smart.api.start.PipeLineManager;

/**
 * The bundles' entry for the app: starts the framework (service and route tables, application
 * pipeline), registers the app's own services and runs the login and logout pipelines.
 */
public class TuyaWrapper {

    /** Business pipeline run after a login (PIPE_LINE_BUSINESS + this). */
    public static final String SCENARIO_LOGIN = "login";
    /** Business pipeline run after a logout. */
    public static final String SCENARIO_LOGOUT = "logout";

    public static void init(Application application, RouteEventListener routeEventListener,
                            ServiceEventListener serviceEventListener) {
        SmartInitializer.init(application);
        if (serviceEventListener != null) {
            MicroServiceManager.getInstance().registerServiceEventListener(serviceEventListener);
        }
        if (routeEventListener != null) {
            UrlRouter.registerRouteEventListener(routeEventListener);
        }
        SmartInitializer.startPipeLine();
    }

    public static <T extends MicroService> void registerService(Class<T> clazz, T service) {
        MicroServiceManager.getInstance().registerService(clazz.getName(), service);
    }

    public static void onLogin() {
        PipeLineManager.startApplicationScenarioPipeLine(SCENARIO_LOGIN);
    }

    public static void onLogout(Context context) {
        PipeLineManager.startApplicationScenarioPipeLine(SCENARIO_LOGOUT);
    }
}
