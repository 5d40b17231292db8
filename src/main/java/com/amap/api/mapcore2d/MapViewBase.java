/*
 * Abstract base giving subclasses a shared protected map overlay layer.
 */
package com.amap.api.mapcore2d;

abstract class MapViewBase {
    protected MapOverlayLayer mapCore;
}
