/*
 * Implements the device-event callbacks of IDevListener with empty bodies, so a subclass can
 * override only the events it needs and ignore the rest.
 */
package com.tuya.smart.panel.ota.listener;

import com.tuya.smart.sdk.api.IDevListener;

public class TuyaDevListener implements IDevListener {

    @Override
    public void onDpUpdate(String devId, String dpStr) {
    }

    @Override
    public void onRemoved(String devId) {
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
    }

    @Override
    public void onDevInfoUpdate(String devId) {
    }
}
