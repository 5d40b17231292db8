/*
 * Bridges the internal map-ready callback to the public OnMapReadyCallback by wrapping the
 * received delegate in a GoogleMap.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

final class MapReadyCallbackAdapter extends com.google.android.gms.maps.internal.OnMapReadyCallbackStub {
   private final OnMapReadyCallback callback;

   MapReadyCallbackAdapter(SupportMapFragment.zzb owner, OnMapReadyCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onMapReady(IGoogleMapDelegate delegate) throws RemoteException {
      // A new GoogleMap is built on each call, so repeated deliveries yield distinct wrapper
      // objects.
      this.callback.onMapReady(new GoogleMap(delegate));
   }
}
