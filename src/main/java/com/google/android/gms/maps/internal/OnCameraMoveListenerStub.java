/*
 * Abstract binder receiver for the camera-move callback: a subclass supplies onCameraMove, and
 * incoming transactions with code 1 are routed to it.
 */
package com.google.android.gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseStub;

public abstract class OnCameraMoveListenerStub extends BaseStub implements IOnCameraMoveListener {
    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false as unhandled; the request parcel is not read, since the
        // call takes no arguments.
        if (code != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
