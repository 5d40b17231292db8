/*
 * Draws a bitmap icon centred on the pile position. Each refresh scales the stored point by dia
 * and maps it through the view matrix. Nothing is drawn until dia, the icon and the position are
 * set.
 */
package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

public class VisionPileLayer extends VisionBaseLayer{
    private Bitmap mPileIcon;
    private PointF mPilePointF;

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if(!isInit()){
            return;
        }
        if(mPileIcon==null){
            return;
        }
        if(mPilePointF==null){
            return;
        }

        float[] mapPoint = new float[2];
        mapPoint[0] = mPilePointF.x * dia;
        mapPoint[1] = mPilePointF.y * dia;
        matrix.mapPoints(mapPoint);

        // Half sizes use integer division, so a 41-pixel icon shifts by 20.
        float pointX = mapPoint[0] - mPileIcon.getWidth() / 2;
        float pointY = mapPoint[1] - mPileIcon.getHeight() / 2;

        canvas.save();
        canvas.drawBitmap(mPileIcon, pointX, pointY, null);
        canvas.restore();
    }

    @Override
    public void release() {
        // Recycles the bitmap handed to setPileIcon, so that bitmap cannot be drawn again
        // anywhere.
        if(mPileIcon !=null&&!mPileIcon.isRecycled()){
            mPileIcon.recycle();
            mPileIcon = null;
        }
    }

    public void setPileIcon(Bitmap pileIcon) {
        this.mPileIcon = pileIcon;
    }


    public void setPilePosition(PointF pileInfo) {
        this.mPilePointF = pileInfo;
    }
}
