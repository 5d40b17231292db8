package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The remote map view: its lifecycle calls, its view, and the callback told when the map is ready.
 */
public interface RemoteMapViewDelegate extends IInterface {
    void onCreate(Bundle bundle) throws RemoteException;

    IObjectWrapper getView() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void getMapAsync(IOnMapReadyCallback callback) throws RemoteException;
}
