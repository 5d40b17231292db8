/*
 * Client-side binder proxy for UI settings; setRotateGesturesEnabled sends the flag as transaction
 * 7 and reads no reply data.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.base.ParcelCodec;

public final class UiSettingsDelegateProxy extends BaseProxy implements IUiSettingsDelegate {
   UiSettingsDelegateProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
   }

   @Override
   public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
      Parcel data = this.obtainRequestParcel();
      // The remote side decodes only this boolean, so nothing else may be written before it.
      ParcelCodec.writeBoolean(data, enabled);
      this.transactAndCheck(7, data);
   }
}
