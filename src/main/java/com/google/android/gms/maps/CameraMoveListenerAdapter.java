/*
 * Adapts a public camera-move listener to the internal binder stub, forwarding each onCameraMove
 * the stub receives straight to the wrapped listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.OnCameraMoveListenerStub;

final class CameraMoveListenerAdapter extends OnCameraMoveListenerStub {
   private final GoogleMap.OnCameraMoveListener listener;

   CameraMoveListenerAdapter(GoogleMap map, GoogleMap.OnCameraMoveListener listener) {
      this.listener = listener;
   }

   @Override
   public final void onCameraMove() {
      this.listener.onCameraMove();
   }
}
