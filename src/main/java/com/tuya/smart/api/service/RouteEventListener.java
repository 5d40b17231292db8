package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

/**
 * Told when a route target has no Activity or module in the route table.
 */
public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder urlBuilder);
}
