/*
 * Strokes a prebuilt history path after transforming it by the view matrix, and fires an optional
 * map-init callback after the first successful draw. Unlike the point-list layer, dia only gates
 * drawing here, and the path is used as given.
 */
package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;

public class VisionHistoryLayer extends VisionBaseLayer {
    private Paint mPaint;
    private Path mPath;
    private VisionGlobalLayer.MapInitListener mMapInitListener;

    public VisionHistoryLayer() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
    }

    public VisionHistoryLayer(VisionGlobalLayer.MapInitListener mapInitListener) {
        this();
        mMapInitListener = mapInitListener;
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if(!isInit()){
            L.w(TAG,"Draw HistoryLayer but  not init  so  draw nothing");
            return;
        }
        if(mPath==null){
            return;
        }
        Path path = new Path();
        // Transforms into a fresh copy so mPath keeps its original coordinates across refreshes.
        mPath.transform(matrix, path);
        canvas.drawPath(path, mPaint);
        L.d(TAG,"historypath:" + matrix.toShortString());
        if(mMapInitListener!=null){
            mMapInitListener.onMapInit();
            // Cleared so the callback fires only once.
            mMapInitListener = null;
        }
    }

    public void setHistoryPath(Path historyPath) {
        mPath = historyPath;
    }

    public void setPathColor(String pathColor) {
        // Empty keeps the current colour; unparseable text makes Color.parseColor throw.
        if(!TextUtils.isEmpty(pathColor)){
            mPaint.setColor(Color.parseColor(pathColor));
        }
    }

    public void setPathWidth(float width) {
        // Width is in screen pixels and is not scaled by the matrix.
        mPaint.setStrokeWidth(width);
    }
}
