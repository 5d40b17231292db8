// Stand-in for the cloud SDK (not served): ITuyaDeviceActivatorPlugin, written from its callers.
package com.tuya.smart.interior.api;

public interface ITuyaDeviceActivatorPlugin {
}
