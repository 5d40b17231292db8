/*
 * Forwards device-discovery calls (popup view, the scan variants, stopScan) to a micro-service
 * that is looked up once by interface name. It works as a lazily created singleton. Every method
 * checks that the service was found and otherwise returns without doing anything.
 */
package com.tuya.smart.activator.config.api;

import android.app.Activity;

import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.api.service.MicroServiceManager;

class TyDeviceDiscoverImpl implements ITyDiscover {

    private TyDeviceDiscoverService mTyDeviceDiscoverService;

    public static ITyDiscover getInstance() {
        return SingletonClassInstance.instance;
    }

    private TyDeviceDiscoverImpl() {
        // This runs when the holder class initialises on the first getInstance call. The result is
        // cached, so a service registered later is never picked up.
        mTyDeviceDiscoverService =(TyDeviceDiscoverService) MicroServiceManager.getInstance().findServiceByInterface(TyDeviceDiscoverService.class.getName());
    }

    private static class SingletonClassInstance {
        private static final TyDeviceDiscoverImpl instance = new TyDeviceDiscoverImpl();
    }

    @Override
    public void popResponseView(Activity activity) {
        // If the lookup returned null, none of the methods below report back, and the IResponse
        // callbacks are never invoked.
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.popResponseView(activity);
        }
    }

    @Override
    public void startFilterQRTypeScan(IResponse iResponse) {
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.startFilterQRTypeScan(iResponse);
        }
    }

    @Override
    public void startOnlyBlueScan(IResponse iResponse) {
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.startOnlyBlueScan(iResponse);
        }
    }

    @Override
    public void startScan(IResponse iResponse) {
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.startScan(iResponse);
        }
    }

    @Override
    public void startScan(IResponse iResponse, ScanType... scanTypes) {
        // The scanTypes varargs array goes to the service unchanged, and this layer does not
        // filter or validate it.
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.startScan(iResponse, scanTypes);
        }
    }

    @Override
    public void stopScan() {
        // Stopping is forwarded without checking whether a scan is running.
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.stopScan();
        }
    }
}
