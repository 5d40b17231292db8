package com.tuya.smart.panel.usecase.panelmore.model;

import com.tuya.smart.panel.usecase.panelmore.interactor.OffLineInteractor;

/** Hands a device's offline-warning state on to the caller's callback. */
public class OffLineStatusListener implements OffLineInteractor.OffLineStatusCallback {
    private final OffLineInteractor.OffLineStatusCallback callback;

    public OffLineStatusListener(OffLineInteractor.OffLineStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void offLineStatus(boolean isClose) {
        if (callback != null) {
            callback.offLineStatus(isClose);
        }
    }
}
