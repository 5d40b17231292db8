/*
 * Receives the panorama-ready transaction in this process, turns its binder into an
 * IStreetViewPanoramaDelegate, and calls the abstract onStreetViewPanoramaReady, which
 * StreetViewPanoramaReadyCallbackAdapter implements.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseStub;

public abstract class OnStreetViewPanoramaReadyCallbackStub extends BaseStub implements IOnStreetViewPanoramaReadyCallback {
   public OnStreetViewPanoramaReadyCallbackStub() {
      super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
   }

   // Only transaction 1 is handled: it carries the panorama delegate binder.
   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      if (code != 1) {
         // Any other code is reported as not handled.
         return false;
      } else {
         IStreetViewPanoramaDelegate delegate;
         IBinder binder = data.readStrongBinder();
         // A null binder is passed on as a null delegate.
         if (binder == null) {
            delegate = null;
         } else {
            // A binder from this process yields its own object, which is used directly; a remote
            // binder gets a StreetViewPanoramaDelegateProxy, so calls cross the binder.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
            if (local instanceof IStreetViewPanoramaDelegate) {
               delegate = (IStreetViewPanoramaDelegate)local;
            } else {
               delegate = new StreetViewPanoramaDelegateProxy(binder);
            }
         }

         this.onStreetViewPanoramaReady(delegate);
         // Written only after the callback returns, so an exception thrown there leaves no success
         // reply.
         reply.writeNoException();
         return true;
      }
   }
}
