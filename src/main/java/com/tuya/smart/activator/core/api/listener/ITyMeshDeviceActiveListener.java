package com.tuya.smart.activator.core.api.listener;

/** A mesh run also says when it has gone through all the devices it was given. */
public interface ITyMeshDeviceActiveListener extends ITyDeviceActiveListener {
    void onFinish();
}
