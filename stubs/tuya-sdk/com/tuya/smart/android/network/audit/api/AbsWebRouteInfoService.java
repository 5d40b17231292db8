// Stand-in for the cloud SDK (not served): AbsWebRouteInfoService, written from its callers.
package com.tuya.smart.android.network.audit.api;

public class AbsWebRouteInfoService implements java.io.Serializable {
    public void routeUrl(String url) {}
}
