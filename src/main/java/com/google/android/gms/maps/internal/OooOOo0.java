package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import shared.ipc.binder.aidl.support.base.BaseProxy;
import shared.ipc.binder.aidl.support.base.ParcelCodec;

/**
 * Proxy for the panorama view delegate; each lifecycle method maps to a fixed transaction code
 * that must match the remote side.
 */
public final class OooOOo0 extends BaseProxy implements IStreetViewPanoramaViewDelegate {
   OooOOo0(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate");
   }

   @Override
   public final void OooO00o(IOnStreetViewPanoramaReadyCallback callback) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelCodec.writeStrongInterface(data, callback);
      this.transactVoid(9, data);
   }

   @Override
   public final IObjectWrapper getView() throws RemoteException {
      Parcel data = this.obtainData();
      Parcel reply = this.transactForReply(8, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   @Override
   public final void onCreate(Bundle bundle) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelCodec.writeParcelable(data, bundle);
      this.transactVoid(2, data);
   }

   @Override
   public final void onDestroy() throws RemoteException {
      this.transactVoid(5, this.obtainData());
   }

   @Override
   public final void onLowMemory() throws RemoteException {
      this.transactVoid(6, this.obtainData());
   }

   @Override
   public final void onPause() throws RemoteException {
      this.transactVoid(4, this.obtainData());
   }

   @Override
   public final void onResume() throws RemoteException {
      this.transactVoid(3, this.obtainData());
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) throws RemoteException {
      Parcel parcel = this.obtainData();
      ParcelCodec.writeParcelable(parcel, bundle);
      // The remote side returns the updated state. The int is a presence flag, and nonzero means a
      // bundle follows.
      parcel = this.transactForReply(7, parcel);
      if (parcel.readInt() != 0) {
         // The bundle is filled in place, so the caller's instance receives the saved state.
         bundle.readFromParcel(parcel);
      }

      // The reply parcel is recycled whether or not a bundle was present.
      parcel.recycle();
   }

   @Override
   public final void onStart() throws RemoteException {
      // The start and stop codes, 10 and 11, come after the other lifecycle codes rather than in
      // call order.
      this.transactVoid(10, this.obtainData());
   }

   @Override
   public final void onStop() throws RemoteException {
      this.transactVoid(11, this.obtainData());
   }
}
