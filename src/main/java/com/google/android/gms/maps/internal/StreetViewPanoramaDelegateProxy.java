/*
 * Wraps a panorama delegate binder under its interface descriptor; it adds no calls of its own,
 * only what BaseProxy provides.
 */
package com.google.android.gms.maps.internal;

import android.os.IBinder;

import com.google.android.gms.internal.base.BaseProxy;

public final class StreetViewPanoramaDelegateProxy extends BaseProxy implements IStreetViewPanoramaDelegate {
   StreetViewPanoramaDelegateProxy(IBinder remote) {
      super(remote, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
   }
}
