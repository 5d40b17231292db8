/*
 * Called by the map state on registered layers, such as MapOverlayLayer, to rebuild their tiles.
 */
package com.amap.api.mapcore2d;

interface Refreshable {
    void refresh(boolean isForce, boolean isCached);
}
