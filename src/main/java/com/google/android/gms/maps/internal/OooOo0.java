package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import com.google.android.gms.internal.maps.zze;

/**
 * Binder interface for creating the map and panorama delegates; each factory method returns a new
 * remote interface.
 */
public interface OooOo0 extends IInterface {
   void OooO00o(IObjectWrapper wrapper, int value) throws RemoteException;

   zze OooO0OO() throws RemoteException;

   ICameraUpdateFactoryDelegate OooO0oo() throws RemoteException;

   /**
    * Returns a map view delegate built from the wrapped context and the options.
    */
   OooO0Oo_2 OooO00o(IObjectWrapper wrapper, GoogleMapOptions options) throws RemoteException;

   IMapFragmentDelegate OooO0O0(IObjectWrapper wrapper) throws RemoteException;

   /**
    * Returns a panorama view delegate configured by the given options.
    */
   IStreetViewPanoramaViewDelegate OooO00o(IObjectWrapper wrapper, StreetViewPanoramaOptions options) throws RemoteException;
}
