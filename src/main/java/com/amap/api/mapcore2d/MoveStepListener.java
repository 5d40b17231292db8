/*
 * Callback for a point move: onStep gets each position, onEnd the finish or restart.
 */
package com.amap.api.mapcore2d;

interface MoveStepListener {
    void onEnd();
    void onStep(GeoPoint point);
}
