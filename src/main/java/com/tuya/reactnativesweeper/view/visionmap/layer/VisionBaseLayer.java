/*
 * Base for map layers that draw via refresh and scale map coordinates by dia.
 */
package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class VisionBaseLayer {

    public static final String TAG = "VisionMapView";
    /**
     * Zero until setDia; isInit treats zero as not ready.
     */
    float dia;

    public boolean isInit(){
        return dia!=0;
    }



    public void setDia(float dia) {
        this.dia = dia;
        afterSetDia();
    }

    public void afterSetDia() {

    }

    public abstract void refresh(Canvas canvas, Matrix matrix);

    public void release(){

    }
}
