/*
 * Declares the binder callback that delivers a map delegate once the map is ready.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnMapReadyCallback extends IInterface {
   void onMapReady(IGoogleMapDelegate delegate) throws RemoteException;
}
