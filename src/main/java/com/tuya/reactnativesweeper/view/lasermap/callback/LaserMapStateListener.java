package com.tuya.reactnativesweeper.view.lasermap.callback;

import android.graphics.Matrix;
import android.graphics.PointF;

/** Told when the laser map is moved or zoomed (its matrices) and when its origin point changes. */
public interface LaserMapStateListener {
    void onMatrixChanged(Matrix outerMatrix, Matrix currentMatrix);

    void onOriginPointChanged(PointF originPoint);
}
