// Stand-in for the cloud SDK (not served): ITuyaZigbeeGroup, written from its callers.
package com.tuya.smart.sdk.api;

public interface ITuyaZigbeeGroup {
}
