package com.tuya.smart.api.service;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlBuilder;

/**
 * Opens route targets ("scheme://target?k=v" urls or UrlBuilders) through the route table.
 */
public abstract class SchemeService extends MicroService {

    public abstract void registerRouteEventListener(RouteEventListener listener);

    public abstract void setScheme(String scheme);

    public abstract String getAppScheme();

    public abstract boolean isSchemeSupport(String schemeRule);

    public abstract void sendEvent(String url, Bundle data);

    public abstract void execute(Context context, String url, Bundle data, int requestCode);

    public abstract void execute(UrlBuilder urlBuilder);

    /**
     * @return the Activity or ModuleApp class that the target is routed to, or null
     */
    public abstract Class<?> getModuleClassByTarget(String target);
}
