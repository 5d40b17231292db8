package com.tuya.reactnativesweeper.view.visionmap;

import android.graphics.PointF;

/** Told where on the view the sweeper's current position is drawn, each time it is drawn. */
public interface CurrentPointListener {
    void currentPointChange(PointF currentPoint);
}
