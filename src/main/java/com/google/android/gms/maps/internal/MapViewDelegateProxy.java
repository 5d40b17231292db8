/*
 * Client-side binder proxy that forwards a map view's lifecycle calls to a remote view delegate,
 * one transaction per call, each under its own code. Bundles go out as parcelables. Only
 * onSaveInstanceState reads state back into the caller's bundle. getView returns the remote view
 * as a wrapped binder, and getMapAsync hands over a callback that the remote side can invoke
 * later.
 */
package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.ParcelCodec;

public final class MapViewDelegateProxy extends BaseProxy implements RemoteMapViewDelegate {
    MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeParcelable(data, bundle);
        transactAndCheck(2, data);
    }

    @Override
    public final IObjectWrapper getView() throws RemoteException {
        Parcel reply = transactForReply(8, obtainRequestParcel());
        // asInterface turns the raw binder into a usable wrapper, and the value is read before the
        // reply is recycled.
        IObjectWrapper view = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeParcelable(data, bundle);
        Parcel reply = transactForReply(7, data);
        // The reply starts with a presence flag: a nonzero value such as 1 means bundle data
        // follows and is read into the caller's bundle in place, while 0 leaves that bundle as it
        // was.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onDestroy() throws RemoteException {
        // The lifecycle calls carry no arguments and read nothing from a reply.
        transactAndCheck(5, obtainRequestParcel());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactAndCheck(6, obtainRequestParcel());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactAndCheck(4, obtainRequestParcel());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactAndCheck(3, obtainRequestParcel());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactAndCheck(12, obtainRequestParcel());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactAndCheck(13, obtainRequestParcel());
    }

    @Override
    public final void getMapAsync(IOnMapReadyCallback iOnMapReadyCallback) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelCodec.writeStrongInterface(data, iOnMapReadyCallback);
        // The callback goes over as a binder, so the remote side can call it once the map is
        // ready.
        transactAndCheck(9, data);
    }
}
