// Stand-in for the cloud SDK (not served): AbsWebRouteInfoService, written from its callers.
package com.tuya.smart.android.network.audit.api;

import com.tuya.smart.api.service.MicroService;

/** Told each url that a web page routes to. */
public abstract class AbsWebRouteInfoService extends MicroService {
    public abstract void routeUrl(String url);
}
