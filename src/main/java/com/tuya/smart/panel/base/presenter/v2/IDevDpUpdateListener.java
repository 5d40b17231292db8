/*
 * Adapter that implements four IDevListener callbacks as no-ops, so subclasses need only implement
 * the interface's remaining methods.
 */
package com.tuya.smart.panel.base.presenter.v2;

import com.tuya.smart.sdk.api.IDevListener;

public abstract class IDevDpUpdateListener implements IDevListener {

    @Override
    public void onDevInfoUpdate(String s) {
    }

    @Override
    public void onRemoved(String devId) {

    }

    @Override
    public void onStatusChanged(String s, boolean b) {

    }

    @Override
    public void onNetworkStatusChanged(String s, boolean b) {

    }
}
