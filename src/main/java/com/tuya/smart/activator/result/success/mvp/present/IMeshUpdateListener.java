/*
 * Gives empty bodies for six IMeshDevListener callbacks, so a subclass overrides only the ones it
 * needs and the rest do nothing.
 */
package com.tuya.smart.activator.result.success.mvp.present;

import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;

import java.util.List;

/**
 * Declared abstract, so it is only ever instantiated through a subclass.
 */
public abstract class IMeshUpdateListener implements IMeshDevListener {

    @Override
    public void onDevInfoUpdate(String devId) {
    }

    @Override
    public void onRemoved(String devId) {
    }

    @Override
    public void onStatusChanged(List<String> devOnline, List<String> devOffline, String bindId) {
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean status) {
    }

    @Override
    public void onDpUpdate(String devId, String dpId, boolean isLanMode) {
    }

    @Override
    public void onRawDataUpdate(byte[] data) {
    }
}
