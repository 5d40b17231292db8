package com.tuya.smart.homepage.trigger.api.listener;

import java.util.List;

/** Works on the registered devices listeners (while they are locked). */
public interface DevicesListenerHandle {
    void handleDevicesListener(List<DevicesListener> listeners);
}
