/*
 * Declares the remote counterpart of a map fragment. Its lifecycle methods mirror fragment
 * callbacks, with a Bundle carrying state. onCreateView returns the view wrapped as an
 * IObjectWrapper, and getMapAsync hands over a callback that later receives the map delegate.
 * MapFragmentDelegateProxy implements each method as a numbered binder transaction.
 */
package com.google.android.gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

public interface IMapFragmentDelegate extends IInterface {
   void onInflate(IObjectWrapper wrapper, GoogleMapOptions options, Bundle bundle) throws RemoteException;

   void onCreate(Bundle bundle) throws RemoteException;

   IObjectWrapper onCreateView(IObjectWrapper first, IObjectWrapper second, Bundle bundle) throws RemoteException;

   void getMapAsync(IOnMapReadyCallback callback) throws RemoteException;

   void onDestroyView() throws RemoteException;

   void onDestroy() throws RemoteException;

   void onLowMemory() throws RemoteException;

   void onResume() throws RemoteException;

   void onPause() throws RemoteException;

   void onSaveInstanceState(Bundle bundle) throws RemoteException;

   void onStart() throws RemoteException;

   void onStop() throws RemoteException;
}
