/*
 * Abstract binder receiver for the camera-idle callback: a subclass supplies onCameraIdle, and
 * incoming transactions with code 1 are routed to it.
 */
package com.google.android.gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseStub;

public abstract class OnCameraIdleListenerStub extends BaseStub implements IOnCameraIdleListener {
    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false as unhandled; the request parcel is not read, since the
        // call takes no arguments.
        if (code != 1) {
            return false;
        }
        onCameraIdle();
        reply.writeNoException();
        return true;
    }
}
