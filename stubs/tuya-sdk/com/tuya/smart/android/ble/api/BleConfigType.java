// Stand-in for the cloud SDK (not served): BleConfigType, written from its callers.
package com.tuya.smart.android.ble.api;

public class BleConfigType {
}
