// Stand-in for the cloud SDK (not served): TuyaUserAggregationManager, the user aggregation plug-in (its managers are the SDK's plug-ins).
package com.tuya.sdk.user;

public class TuyaUserAggregationManager implements com.tuya.sdk.user.api.ITuyaUserAggregationPlugin {
}
