package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

/**
 * Adapts the remote map-ready callback to the public OnMapReadyCallback; the owner argument is not
 * stored.
 */
final class OooOOO extends com.google.android.gms.maps.internal.OnMapReadyCallbackStub {
   private final OnMapReadyCallback OooO00o;

   OooOOO(SupportMapFragment.zzb owner, OnMapReadyCallback callback) {
      this.OooO00o = callback;
   }

   @Override
   public final void onMapReady(IGoogleMapDelegate delegate) throws RemoteException {
      // Each call wraps the delegate in a new GoogleMap; a null delegate is passed in as is.
      this.OooO00o.onMapReady(new GoogleMap(delegate));
   }
}
