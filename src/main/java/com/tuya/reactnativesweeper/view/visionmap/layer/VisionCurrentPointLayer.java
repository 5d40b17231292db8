/*
 * Draws a bitmap icon centred on the current point and reports the icon's top-left screen position
 * to an optional listener. Each refresh scales the point by dia and then maps it through the view
 * matrix. Nothing is drawn until dia, the point and the icon are all set.
 */
package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.view.visionmap.CurrentPointListener;

public class VisionCurrentPointLayer extends VisionBaseLayer{

    private Bitmap mCurrentIcon;
    private PointInfo pointInfo;
    private CurrentPointListener currentPointListener;
    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if(!isInit()){
            return;
        }
        if(pointInfo==null||mCurrentIcon==null){
            return;
        }
        float[] mapPoint = new float[2];
        // Scales into layer units before the matrix maps to screen, e.g. x 3 with dia 10 becomes
        // 30.
        mapPoint[0] = pointInfo.getX() * dia;
        mapPoint[1] = pointInfo.getY() * dia;
        matrix.mapPoints(mapPoint);

        // getWidth() / 2 is integer division, so a 25-pixel icon shifts by 12.
        float pointX = mapPoint[0] - mCurrentIcon.getWidth() / 2;
        float pointY = mapPoint[1] - mCurrentIcon.getHeight() / 2;
        // The listener receives the icon's top-left corner, not the point itself.
        if(currentPointListener!=null){
            currentPointListener.currentPointChange(new PointF(pointX,pointY));
        }

        canvas.save();
        canvas.drawBitmap(mCurrentIcon, pointX, pointY, null);
        canvas.restore();
    }

    @Override
    public void release() {
        // Recycles the bitmap given to setCurrentIcon, so refresh skips drawing until a new icon
        // is set.
        if(mCurrentIcon!=null&&!mCurrentIcon.isRecycled()){
            mCurrentIcon.recycle();
            mCurrentIcon = null;
        }
    }

    public void setCurrentIcon(Bitmap currentIcon) {
        mCurrentIcon = currentIcon;
    }


    public void setCurrentPoint(PointInfo currentPoint) {
        this.pointInfo = currentPoint;
    }

    public void setCurrentPointListener(CurrentPointListener currentPointListener) {
        this.currentPointListener = currentPointListener;
    }
}
