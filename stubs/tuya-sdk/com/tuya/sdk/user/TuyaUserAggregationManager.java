// Stand-in for the cloud SDK (not served): TuyaUserAggregationManager, written from its callers.
package com.tuya.sdk.user;

public class TuyaUserAggregationManager {
}
