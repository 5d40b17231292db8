/*
 * Receives the map-ready transaction in this process, turns its binder into an IGoogleMapDelegate,
 * and calls the abstract onMapReady, which MapReadyCallbackAdapter implements.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseStub;

public abstract class OnMapReadyCallbackStub extends BaseStub implements IOnMapReadyCallback {
   public OnMapReadyCallbackStub() {
      super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
   }

   // Only transaction 1 is handled: it carries the map delegate binder.
   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         return false;
      } else {
         IGoogleMapDelegate delegate;
         IBinder binder = data.readStrongBinder();
         // A null binder is passed on as a null delegate.
         if (binder == null) {
            delegate = null;
         } else {
            // A binder from this process yields its own object, which is used directly; a remote
            // binder gets a GoogleMapDelegateProxy, so calls cross the binder.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (local instanceof IGoogleMapDelegate) {
               delegate = (IGoogleMapDelegate)local;
            } else {
               delegate = new GoogleMapDelegateProxy(binder);
            }
         }

         this.onMapReady(delegate);
         // Written only after onMapReady returns, so an exception thrown there leaves no success
         // reply.
         reply.writeNoException();
         return true;
      }
   }
}
