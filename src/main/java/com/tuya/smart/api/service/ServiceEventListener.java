package com.tuya.smart.api.service;

/**
 * Told when a service is looked up that nothing registered.
 */
public interface ServiceEventListener {
    void onFaild(String interfaceName);
}
