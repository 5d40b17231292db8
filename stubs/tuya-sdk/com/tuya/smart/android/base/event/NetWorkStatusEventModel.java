// Stand-in for the cloud SDK (not served): NetWorkStatusEventModel, written from its callers.
package com.tuya.smart.android.base.event;

public class NetWorkStatusEventModel {
    private boolean available;

    public boolean isAvailable() { return available; }
}
