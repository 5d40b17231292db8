// Stand-in for the cloud SDK (not served): ITuyaUserAggregationPlugin, written from its callers.
package com.tuya.sdk.user.api;

public interface ITuyaUserAggregationPlugin {
    default <T> T getUserCommonManager() { return null; }
}
