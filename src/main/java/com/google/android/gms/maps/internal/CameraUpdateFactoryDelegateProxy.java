/*
 * Client-side binder proxy for the camera-update factory. newLatLngZoom writes a LatLng and then a
 * float into a request parcel, sends transaction 9, and wraps the binder in the reply as an
 * IObjectWrapper.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.ParcelCodec;

public final class CameraUpdateFactoryDelegateProxy extends BaseProxy implements ICameraUpdateFactoryDelegate {
   CameraUpdateFactoryDelegateProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
   }

   @Override
   public final IObjectWrapper newLatLngZoom(LatLng latLng, float value) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      // The remote side reads arguments in write order, so the LatLng must come before the float.
      ParcelCodec.writeParcelable(data, latLng);
      data.writeFloat(value);
      Parcel reply = this.transactForReply(9, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }
}
