/*
 * Adapts a public camera-idle listener to the internal binder stub, forwarding each onCameraIdle
 * the stub receives straight to the wrapped listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.OnCameraIdleListenerStub;

final class CameraIdleListenerAdapter extends OnCameraIdleListenerStub {
   private final GoogleMap.OnCameraIdleListener listener;

   CameraIdleListenerAdapter(GoogleMap map, GoogleMap.OnCameraIdleListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onCameraIdle() {
      this.listener.onCameraIdle();
   }
}
