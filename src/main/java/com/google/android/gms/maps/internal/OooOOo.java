package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import shared.ipc.binder.aidl.support.base.BaseProxy;
import shared.ipc.binder.aidl.support.base.ParcelCodec;

/**
 * Proxy for UI settings; the descriptor and code 7 must match the remote implementation.
 */
public final class OooOOo extends BaseProxy implements IUiSettingsDelegate {
   OooOOo(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
   }

   @Override
   public final void OooO00o(boolean enabled) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelCodec.writeBoolean(data, enabled);
      // One-way call with no reply data to read.
      this.transactVoid(7, data);
   }
}
