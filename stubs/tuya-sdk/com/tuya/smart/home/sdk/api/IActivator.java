// Stand-in for the cloud SDK (not served): IActivator, written from its callers.
package com.tuya.smart.home.sdk.api;

public interface IActivator {
    com.tuya.smart.sdk.api.ITuyaMultiModeActivator newMultiModeActivator();
    com.tuya.smart.sdk.api.ITuyaBleActivator newBleActivator();
}
