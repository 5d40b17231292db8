package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.util.CollectionUtils;

import java.util.List;

/**
 * The vision map's base layer: the cells the sweeper has seen (the panel's global data), each a square
 * `dia` wide around its point. Its listener is told once, when the map is first drawn.
 */
public class VisionGlobalLayer extends VisionBaseLayer {

    /** Told when the map has been drawn for the first time. */
    public interface MapInitListener {
        void onMapInit();
    }

    private final Paint mPaint;
    private List<PointInfo> mGlobalData;
    private MapInitListener mMapInitListener;

    public VisionGlobalLayer(MapInitListener mapInitListener) {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#FFDDE6F0"));
        mMapInitListener = mapInitListener;
    }

    public void setGlobalData(List<PointInfo> globalData) {
        mGlobalData = globalData;
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if (!isInit() || CollectionUtils.isEmpty(mGlobalData)) {
            return;
        }
        Path cells = new Path();
        for (PointInfo point : mGlobalData) {
            float left = point.getX() * dia - dia / 2;
            float top = point.getY() * dia - dia / 2;
            cells.addRect(left, top, left + dia, top + dia, Path.Direction.CW);
        }
        cells.transform(matrix);
        canvas.drawPath(cells, mPaint);
        if (mMapInitListener != null) {
            mMapInitListener.onMapInit();
            mMapInitListener = null;
        }
    }
}
