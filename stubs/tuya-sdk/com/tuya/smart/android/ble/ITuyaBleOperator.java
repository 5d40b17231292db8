// Stand-in for the cloud SDK (not served): ITuyaBleOperator, written from its callers.
package com.tuya.smart.android.ble;

public interface ITuyaBleOperator {
}
