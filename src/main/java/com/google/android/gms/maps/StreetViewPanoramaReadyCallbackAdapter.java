/*
 * Bridges the internal panorama-ready callback to the public OnStreetViewPanoramaReadyCallback,
 * wrapping each received delegate in a new StreetViewPanorama before passing it on.
 */
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate;

final class StreetViewPanoramaReadyCallbackAdapter extends com.google.android.gms.maps.internal.OnStreetViewPanoramaReadyCallbackStub {
   private final OnStreetViewPanoramaReadyCallback callback;

   StreetViewPanoramaReadyCallbackAdapter(StreetViewPanoramaView.zzb owner, OnStreetViewPanoramaReadyCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onStreetViewPanoramaReady(IStreetViewPanoramaDelegate delegate) throws RemoteException {
      // Whatever delegate the stub decoded, null included, is wrapped as is.
      this.callback.onStreetViewPanoramaReady(new StreetViewPanorama(delegate));
   }
}
