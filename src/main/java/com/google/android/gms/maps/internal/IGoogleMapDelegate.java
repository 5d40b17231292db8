/*
 * Declares the remote map calls used here: animating the camera with a wrapped update, registering
 * idle and move listeners, reading the camera position and fetching the UI-settings delegate.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;

public interface IGoogleMapDelegate extends IInterface {
   void animateCamera(IObjectWrapper wrapper) throws RemoteException;

   void setOnCameraIdleListener(IOnCameraIdleListener listener) throws RemoteException;

   void setOnCameraMoveListener(IOnCameraMoveListener listener) throws RemoteException;

   CameraPosition getCameraPosition() throws RemoteException;

   IUiSettingsDelegate getUiSettings() throws RemoteException;
}
