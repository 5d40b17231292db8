package com.google.android.gms.maps.internal;

import android.os.IBinder;

import com.google.android.gms.internal.base.BaseProxy;

/**
 * Proxy with no methods; it only carries the panorama binder under its descriptor.
 */
public final class OooOOOo extends BaseProxy implements IStreetViewPanoramaDelegate {
   OooOOOo(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
   }
}
