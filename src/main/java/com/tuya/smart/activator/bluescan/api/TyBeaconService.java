package com.tuya.smart.activator.bluescan.api;

import com.tuya.smart.api.service.MicroService;

/** The service (service table) that listens for Bluetooth beacon devices' announcements during automatic discovery. */
public abstract class TyBeaconService extends MicroService {
    public abstract void startBeaconScanner();

    public abstract void stopBeaconScanner();

    public abstract boolean isFindNewBeaconDevice();
}
