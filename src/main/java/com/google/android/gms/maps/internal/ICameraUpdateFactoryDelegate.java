/*
 * Declares the camera-update factory call that turns a LatLng and a float into a wrapped remote
 * object.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface ICameraUpdateFactoryDelegate extends IInterface {
   IObjectWrapper newLatLngZoom(LatLng latLng, float value) throws RemoteException;
}
