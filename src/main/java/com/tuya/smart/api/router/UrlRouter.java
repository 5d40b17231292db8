/*
 * Gives static entry points to routing. Each method looks up the SchemeService through
 * MicroServiceManager by its interface name and forwards the call. The lookup result is used at
 * once, so a SchemeService must be registered before any method here is called. The shorter
 * execute overloads pass a null Bundle and requestCode -1 to the four-argument form. The
 * makeBuilder overloads build a UrlBuilder for execute(UrlBuilder).
 */
package com.tuya.smart.api.router;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.SchemeService;

public class UrlRouter {

    /**
     * Looks the service up through MicroContext.findServiceByInterface, which calls the same
     * MicroServiceManager lookup as the other methods.
     */
    public static void registerRouteEventListener(RouteEventListener listener){
        ((SchemeService)MicroContext.findServiceByInterface(SchemeService.class.getName())).registerRouteEventListener(listener);
    }

    public static void setScheme(String scheme) {
        SchemeService schemeService = (SchemeService)MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        schemeService.setScheme(scheme);
    }

    public static void sendEvent(String url) {
        sendEvent(url, null);
    }

    public static void sendEvent(String url, Bundle data) {
        SchemeService schemeService = (SchemeService)MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        // sendEvent always gives the service a non-null Bundle by replacing a missing one with an
        // empty Bundle. The execute overloads pass a null Bundle through unchanged.
        if (data == null) {
            data = new Bundle();
        }
        schemeService.sendEvent(url, data);
    }

    public static void execute(Context context, String url) {
        execute(context, url, null, -1);
    }

    public static void execute(Context context, String url, Bundle data) {
        execute(context, url, data, -1);
    }

    public static void execute(Context context, String url, Bundle data, int requestCode) {
        SchemeService schemeService = (SchemeService)MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        schemeService.execute(context, url, data, requestCode);
    }


    public static UrlBuilder makeBuilder(Context context, String target) {
        return makeBuilder(context, target, null);
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle params) {
        return makeBuilder(context, target, params, -1);
    }

    /**
     * For example, makeBuilder(ctx, "x") gives target "x", no extras (putExtras ignores null),
     * requestCode -1 and a null originUrl.
     */
    public static UrlBuilder makeBuilder(Context context, String target, Bundle params, int requestCode) {
        UrlBuilder urlBuilder = new UrlBuilder(context, target);
        urlBuilder.putExtras(params);
        urlBuilder.setRequestCode(requestCode);
        return urlBuilder;
    }

    public static void execute(UrlBuilder data) {
        SchemeService schemeService = (SchemeService)MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        schemeService.execute(data);
    }

    public static boolean isSchemeSupport(String schemeRule) {
        SchemeService schemeService = (SchemeService)MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        return schemeService.isSchemeSupport(schemeRule);
    }

    public static String getScheme() {
        SchemeService schemeService = (SchemeService)MicroServiceManager.getInstance().findServiceByInterface(SchemeService.class.getName());
        return schemeService.getAppScheme();
    }

}
