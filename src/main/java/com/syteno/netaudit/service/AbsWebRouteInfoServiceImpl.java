/*
 * Passes each routed web URL to the EventInfoCollector singleton through setWebUrl.
 */
package com.syteno.netaudit.service;

import com.tuya.smart.android.network.audit.api.AbsWebRouteInfoService;
import com.syteno.netaudit.event.EventInfoCollector;

public class AbsWebRouteInfoServiceImpl extends AbsWebRouteInfoService {
    @Override
    public void routeUrl(String url) {
        EventInfoCollector.getInstance().setWebUrl(url);
    }
}
