/*
 * Holds the map view it was built with and collects overlays in a copy-on-write list, which other
 * threads can iterate while overlays are being added.
 */
package com.amap.api.mapcore2d;

import java.util.concurrent.CopyOnWriteArrayList;

class CallbackRegistry {
    private CopyOnWriteArrayList<Overlay> listeners;
    MapDelegateView mapController= null;

    public CallbackRegistry(MapDelegateView mapControllerOverlayActor) {
        listeners = new CopyOnWriteArrayList<Overlay>();
        new CopyOnWriteArrayList<>();
        mapController = mapControllerOverlayActor;
    }

    public void addOverlay(Overlay overlay) {
        listeners.add(overlay);
    }
}
