// Stand-in for the cloud SDK (not served): NetWorkStatusEvent, written from its callers.
package com.tuya.smart.android.base.event;

public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel statusModel);
}
