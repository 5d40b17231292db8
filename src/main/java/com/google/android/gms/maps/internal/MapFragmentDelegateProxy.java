/*
 * Forwards each map-fragment call across a binder as a numbered transaction. Every method takes a
 * request parcel from BaseProxy and writes its arguments in declaration order. It sends with
 * transactAndCheck when nothing is read back, or with transactForReply when the reply holds data.
 * onSaveInstanceState copies the returned state into the caller's Bundle, while onCreateView and
 * getMapAsync pass binders for the view wrappers and the ready callback.
 */
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.ParcelCodec;

public final class MapFragmentDelegateProxy extends BaseProxy implements IMapFragmentDelegate {
   MapFragmentDelegateProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IMapFragmentDelegate");
   }

   @Override
   public final void onInflate(IObjectWrapper wrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      ParcelCodec.writeStrongInterface(data, wrapper);
      ParcelCodec.writeParcelable(data, options);
      ParcelCodec.writeParcelable(data, bundle);
      // Code 2. The remote side reads the wrapper, the options and the bundle in this order, so
      // the writes must keep that order.
      this.transactAndCheck(2, data);
   }

   @Override
   public final void onCreate(Bundle bundle) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      ParcelCodec.writeParcelable(data, bundle);
      this.transactAndCheck(3, data);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      // Argument-free calls send an empty request. Their codes are destroy view 7, destroy 8, low
      // memory 9, pause 6, resume 5, start 15 and stop 16, and they differ from the panorama-view
      // proxy's codes.
      this.transactAndCheck(8, this.obtainRequestParcel());
   }

   @Override
   public final void onDestroyView() throws RemoteException {
      this.transactAndCheck(7, this.obtainRequestParcel());
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.transactAndCheck(9, this.obtainRequestParcel());
   }

   @Override
   public final void onPause() throws RemoteException {
      this.transactAndCheck(6, this.obtainRequestParcel());
   }

   @Override
   public final void onResume() throws RemoteException {
      this.transactAndCheck(5, this.obtainRequestParcel());
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelCodec.writeParcelable(parcel, bundle);
      // Code 10. The reply begins with an int flag: a nonzero flag means a Bundle follows, and it
      // is read into the caller's own bundle, so the state comes back through the argument. A zero
      // flag leaves the bundle as it was.
      parcel = this.transactForReply(10, parcel);
      if (parcel.readInt() != 0) {
         bundle.readFromParcel(parcel);
      }

      parcel.recycle();
   }

   @Override
   public final void onStart() throws RemoteException {
      this.transactAndCheck(15, this.obtainRequestParcel());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.transactAndCheck(16, this.obtainRequestParcel());
   }

   @Override
   public final IObjectWrapper onCreateView(IObjectWrapper first, IObjectWrapper second, Bundle bundle) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      ParcelCodec.writeStrongInterface(parcel, first);
      ParcelCodec.writeStrongInterface(parcel, second);
      ParcelCodec.writeParcelable(parcel, bundle);
      // Code 4. The two wrappers and the bundle go in this order, and the reply's binder comes
      // back as an IObjectWrapper, or null if the remote side returned none.
      parcel = this.transactForReply(4, parcel);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      parcel.recycle();
      return result;
   }

   @Override
   public final void getMapAsync(IOnMapReadyCallback callback) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      // Code 12. The callback is sent as a binder, so the remote side can later call onMapReady on
      // it through OnMapReadyCallbackStub.
      ParcelCodec.writeStrongInterface(data, callback);
      this.transactAndCheck(12, data);
   }
}
