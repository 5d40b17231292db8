/*
 * Declares the remote entry point. Its init takes a wrapper and an int, and each of its other
 * methods returns a new delegate: bitmap descriptor, camera update factory, map view, map fragment
 * or panorama view. The map-view and panorama-view factories also take their options objects.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import com.google.android.gms.internal.maps.zze;

public interface ICreator extends IInterface {
   void init(IObjectWrapper wrapper, int value) throws RemoteException;

   zze newBitmapDescriptorFactoryDelegate() throws RemoteException;

   ICameraUpdateFactoryDelegate newCameraUpdateFactoryDelegate() throws RemoteException;

   RemoteMapViewDelegate newMapViewDelegate(IObjectWrapper wrapper, GoogleMapOptions options) throws RemoteException;

   IMapFragmentDelegate newMapFragmentDelegate(IObjectWrapper wrapper) throws RemoteException;

   IStreetViewPanoramaViewDelegate newStreetViewPanoramaViewDelegate(IObjectWrapper wrapper, StreetViewPanoramaOptions options) throws RemoteException;
}
