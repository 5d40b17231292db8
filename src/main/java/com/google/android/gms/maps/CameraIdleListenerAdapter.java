package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.OnCameraIdleListenerStub;

/**
 * Forwards camera-idle events to the listener given at construction; the map argument is not
 * stored.
 */
final class OooOOOo extends OnCameraIdleListenerStub {
   private final GoogleMap.OnCameraIdleListener OooO00o;

   OooOOOo(GoogleMap map, GoogleMap.OnCameraIdleListener listener) {
      this.OooO00o = listener;
   }

   @Override
   public final void onCameraIdle() {
      this.OooO00o.onCameraIdle();
   }
}
