/*
 * Callback invoked through a binder when the camera stops moving.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnCameraIdleListener extends IInterface {
    void onCameraIdle() throws RemoteException;
}
