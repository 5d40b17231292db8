// Stand-in for the cloud SDK (not served): NetWorkStatusEventModel, written from its callers.
package com.tuya.smart.android.base.event;

public class NetWorkStatusEventModel implements java.io.Serializable {
    private boolean available;

    public boolean isAvailable() { return available; }
}
