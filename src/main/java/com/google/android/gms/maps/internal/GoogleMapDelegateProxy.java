/*
 * Client-side binder proxy for a remote map delegate: each method packs its arguments into a
 * request parcel and sends it under a fixed transaction code, and calls that return something read
 * the reply before recycling it. Camera updates and listeners travel as strong binders, so the
 * remote side can call back into stubs such as OnCameraMoveListenerStub. A returned interface is
 * unwrapped either to an object in this process or to a new proxy.
 */
package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.ParcelCodec;

public final class GoogleMapDelegateProxy extends BaseProxy implements IGoogleMapDelegate {
    /**
     * Package-private, so only code in this package can build one around a binder.
     */
    GoogleMapDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public final void animateCamera(IObjectWrapper iObjectWrapper) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(data, iObjectWrapper);
        // Code 5 belongs to this interface only; MapViewDelegateProxy uses the same number for
        // onDestroy.
        transactAndCheck(5, data);
    }

    @Override
    public final CameraPosition getCameraPosition() throws RemoteException {
        Parcel reply = transactForReply(1, obtainRequestParcel());
        // The result is read out before recycle, because a recycled parcel goes back to the pool
        // and may be reused.
        CameraPosition cameraPosition = ParcelCodec.readParcelable(reply, CameraPosition.CREATOR);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public final IUiSettingsDelegate getUiSettings() throws RemoteException {
        IInterface iInterface;
        Parcel reply = transactForReply(25, obtainRequestParcel());
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply gives a null settings delegate, not a proxy around nothing.
        if (readStrongBinder == null) {
            iInterface = null;
        } else {
            // Use the local implementation when the binder lives in this process.
            iInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
            if (iInterface instanceof IUiSettingsDelegate) {
                iInterface = (IUiSettingsDelegate) iInterface;
            } else {
                // The binder is in another process, so it is wrapped and calls on the settings
                // object become transactions too.
                iInterface = new UiSettingsDelegateProxy(readStrongBinder);
            }
        }
        reply.recycle();
        return (IUiSettingsDelegate) iInterface;
    }

    @Override
    public final void setOnCameraMoveListener(IOnCameraMoveListener listener) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // The listener goes over as a binder so the remote map can call its stub on each camera
        // move.
        ParcelCodec.writeStrongInterface(data, listener);
        transactAndCheck(97, data);
    }

    @Override
    public final void setOnCameraIdleListener(IOnCameraIdleListener listener) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(data, listener);
        transactAndCheck(99, data);
    }
}
