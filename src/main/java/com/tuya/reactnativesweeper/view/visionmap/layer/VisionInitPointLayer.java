/*
 * Draws a bitmap icon centred on the initial point. Each refresh scales the point by dia and maps
 * it through the view matrix. Nothing is drawn until dia, the icon and the position are all set.
 */
package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public class VisionInitPointLayer extends VisionBaseLayer{

    private Bitmap initPointIcon;
    private PointF initPointPointF;

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if(!isInit()){
            return;
        }
        if(initPointIcon==null){
            return;
        }
        if(initPointPointF==null){
            return;
        }

        float[] mapPoint = new float[2];
        mapPoint[0] = initPointPointF.x * dia;
        mapPoint[1] = initPointPointF.y * dia;
        matrix.mapPoints(mapPoint);

        // Subtracting half the icon size centres it; the halves use integer division, so odd sizes
        // round down.
        float pointX = mapPoint[0] - initPointIcon.getWidth() / 2;
        float pointY = mapPoint[1] - initPointIcon.getHeight() / 2;

        canvas.save();
        canvas.drawBitmap(initPointIcon, pointX, pointY, null);
        canvas.restore();
    }

    @Override
    public void release() {
        if(initPointIcon !=null&&!initPointIcon.isRecycled()){
            initPointIcon.isRecycled();
            // Clears the icon reference, so refresh draws nothing until a new icon is set.
            initPointIcon = null;
        }
    }

    public void setInitPointIcon(Bitmap initPointIcon) {
        this.initPointIcon = initPointIcon;
    }


    public void setInitPointPosition(PointF initPoint) {
        this.initPointPointF = initPoint;
    }

}
