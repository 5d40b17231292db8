/*
 * Client-side binder proxy for a panorama view. Each method obtains a request parcel, writes its
 * arguments in order and sends a numbered transaction. A reply is read only where data comes back:
 * the view wrapper, the panorama delegate, or saved state copied into the caller's Bundle.
 */
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.ParcelCodec;

public final class StreetViewPanoramaViewDelegateProxy extends BaseProxy implements IStreetViewPanoramaViewDelegate {
   StreetViewPanoramaViewDelegateProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
   }

   /**
    * Takes the public ready-callback interface and is not an override; it writes the same request
    * as the zzbp overload, so both reach the same remote call.
    */
   public final void getStreetViewPanoramaAsync(IOnStreetViewPanoramaReadyCallback callback) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      ParcelCodec.writeStrongInterface(data, callback);
      this.transactAndCheck(9, data);
   }

   @Override
   public final IObjectWrapper getView() throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      // Code 8. The reply's binder is the panorama view wrapped as an IObjectWrapper, or null if
      // none came back.
      Parcel reply = this.transactForReply(8, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final void onCreate(Bundle bundle) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      ParcelCodec.writeParcelable(data, bundle);
      // Code 2 carries the bundle. The other lifecycle codes are resume 3, pause 4, destroy 5, low
      // memory 6, start 10 and stop 11, and they differ from the map-fragment proxy's codes.
      this.transactAndCheck(2, data);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.transactAndCheck(5, this.obtainRequestParcel());
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.transactAndCheck(6, this.obtainRequestParcel());
   }

   @Override
   public final void onPause() throws RemoteException {
      this.transactAndCheck(4, this.obtainRequestParcel());
   }

   @Override
   public final void onResume() throws RemoteException {
      this.transactAndCheck(3, this.obtainRequestParcel());
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelCodec.writeParcelable(parcel, bundle);
      // Code 7. A nonzero leading int means a Bundle follows, and it is read into the caller's
      // bundle; a zero leaves the bundle unchanged.
      parcel = this.transactForReply(7, parcel);
      if (parcel.readInt() != 0) {
         bundle.readFromParcel(parcel);
      }

      parcel.recycle();
   }

   @Override
   public final void onStart() throws RemoteException {
      this.transactAndCheck(10, this.obtainRequestParcel());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.transactAndCheck(11, this.obtainRequestParcel());
   }

   // The served interface's names of the panorama calls: code 1 gives the panorama's delegate, and
   // code 9 (as the overload above) asks for it through a ready callback.
   @Override
   public final IStreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException {
      Parcel reply = this.transactForReply(1, this.obtainRequestParcel());
      IBinder binder = reply.readStrongBinder();
      // The IBinder reference stays valid after its parcel is recycled, so recycling can come
      // before the binder is examined.
      reply.recycle();
      if (binder == null) {
         return null;
      }
      IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
      // A binder from this process yields its own delegate object; otherwise calls go through a
      // new StreetViewPanoramaDelegateProxy.
      return local instanceof IStreetViewPanoramaDelegate ? (IStreetViewPanoramaDelegate) local : new StreetViewPanoramaDelegateProxy(binder);
   }

   @Override
   public final void getStreetViewPanoramaAsync(zzbp callback) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      ParcelCodec.writeStrongInterface(data, callback);
      this.transactAndCheck(9, data);
   }
}
