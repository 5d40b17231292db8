package com.tuya.reactnativesweeper.view.sweepercommon;

import android.graphics.PointF;

/** A layer of the sweeper's map that moves and zooms with the map. */
public interface MatrixView {
    void postTranslate(float deltaX, float deltaY);

    void postScale(float scale, PointF pivot);
}
