package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Binder interface to a map instance; overloads are told apart only by their parameter types.
 */
public interface IGoogleMapDelegate extends IInterface {
   void OooO00o(IObjectWrapper wrapper) throws RemoteException;

   void OooO00o(OooOoO listener) throws RemoteException;

   void OooO00o(OooOoo0 listener) throws RemoteException;

   CameraPosition OooO0O0() throws RemoteException;

   /**
    * Returns a separate delegate for UI settings, which is itself a binder interface.
    */
   IUiSettingsDelegate OooO0o0() throws RemoteException;
}
