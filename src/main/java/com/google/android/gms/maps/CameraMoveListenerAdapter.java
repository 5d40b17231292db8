package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.OnCameraMoveListenerStub;

/**
 * Forwards camera-move events to the listener given at construction; the map argument is not
 * stored.
 */
final class OooOOOO extends OnCameraMoveListenerStub {
   private final GoogleMap.OnCameraMoveListener OooO00o;

   OooOOOO(GoogleMap map, GoogleMap.OnCameraMoveListener listener) {
      this.OooO00o = listener;
   }

   @Override
   public final void onCameraMove() {
      this.OooO00o.onCameraMove();
   }
}
