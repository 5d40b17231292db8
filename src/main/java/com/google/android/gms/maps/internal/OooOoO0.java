package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import shared.maps.core.common.ipc.binder.BaseProxy;
import shared.maps.core.common.ipc.binder.ParcelHelper;

/**
 * Client-side proxy for IMapViewDelegate. Lifecycle calls map to distinct codes (create 2, resume
 * 3, pause 4, destroy 5, low memory 6, start 12, stop 13), which must stay aligned with the remote
 * side.
 */
public final class OooOoO0 extends BaseProxy implements OooO0Oo_2 {
    OooOoO0(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        transactWithoutResult(2, data);
    }

    @Override
    public final com.google.android.gms.dynamic.OooO0O0_2 getView() throws RemoteException {
        // Transaction 8 returns the view as a binder, converted through the dynamic wrapper's
        // asInterface.
        Parcel reply = transactWithReply(8, obtainData());
        com.google.android.gms.dynamic.OooO0O0_2 view = com.google.android.gms.dynamic.OooO0O0_2.OooO00o.asInterface(reply.readStrongBinder());
        reply.recycle();
        return view;
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, bundle);
        // The bundle is sent out and the remote side may return updated state in the reply.
        Parcel reply = transactWithReply(7, data);
        // A nonzero flag means the reply carries bundle contents; on zero the caller's bundle is
        // left unchanged. The bundle must be non-null when the flag is set.
        if (reply.readInt() != 0) {
            bundle.readFromParcel(reply);
        }
        reply.recycle();
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactWithoutResult(5, obtainData());
    }

    @Override
    public final void onLowMemory() throws RemoteException {
        transactWithoutResult(6, obtainData());
    }

    @Override
    public final void onPause() throws RemoteException {
        transactWithoutResult(4, obtainData());
    }

    @Override
    public final void onResume() throws RemoteException {
        transactWithoutResult(3, obtainData());
    }

    @Override
    public final void onStart() throws RemoteException {
        transactWithoutResult(12, obtainData());
    }

    @Override
    public final void onStop() throws RemoteException {
        transactWithoutResult(13, obtainData());
    }

    @Override
    public final void OooO00o(OooOO0O_2 iOnMapReadyCallback) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeStrongInterface(data, iOnMapReadyCallback);
        // Transaction 9 registers the map-ready callback.
        transactWithoutResult(9, data);
    }
}
