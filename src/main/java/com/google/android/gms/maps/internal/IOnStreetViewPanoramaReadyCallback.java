/*
 * Declares the binder callback that delivers a panorama delegate once the panorama is ready.
 */
package com.google.android.gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IOnStreetViewPanoramaReadyCallback extends IInterface {
   void onStreetViewPanoramaReady(IStreetViewPanoramaDelegate delegate) throws RemoteException;
}
