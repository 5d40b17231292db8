/*
 * Callback invoked through a binder while the camera is moving.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnCameraMoveListener extends IInterface {
    void onCameraMove() throws RemoteException;
}
