/*
 * Turns a list of map points into a polyline scaled by dia and strokes it through the view matrix
 * with rounded corners and caps. setPathList builds the path, and afterSetDia rebuilds it so
 * points given before dia was known get laid out once it is. refresh then scales the stroke width
 * along with the map.
 */
package com.tuya.reactnativesweeper.view.visionmap.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;

import com.tuya.reactnativesweeper.bean.PointInfo;
import com.tuya.reactnativesweeper.util.CollectionUtils;
import com.tuya.smart.android.common.utils.L;

import java.util.List;

public class VisionPathLayer extends VisionBaseLayer {

    private List<PointInfo> mPathList;

    private float mPathWidth;
    private Paint mPathPaint;

    private Path path;


    public VisionPathLayer() {
        super();
        // The radius applies at draw time on the already transformed path, so it is in screen
        // units.
        CornerPathEffect mPathEffect = new CornerPathEffect(50);
        mPathPaint = new Paint();
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setAntiAlias(true);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mPathPaint.setPathEffect(mPathEffect);
    }



    private void setPathColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        // Matched exactly and untrimmed; any other text is trimmed and parsed, and unparseable
        // text throws.
        if ("transparent".equals(color)) {
            mPathPaint.setColor(Color.TRANSPARENT);
        } else {
            mPathPaint.setColor(Color.parseColor(color.trim()));
        }
    }

    @Override
    public void afterSetDia() {
        super.afterSetDia();
        setPathList(mPathList);
    }

    @Override
    public void refresh(Canvas canvas, Matrix matrix) {
        if(!isInit()){
            L.w(TAG,"setPathList but  not init  so  draw nothing");
            return;
        }
        if (CollectionUtils.isEmpty(mPathList)) {
            return;
        }
        if (mPathWidth == 0) {
            return;
        }
        if(path==null){
            return;
        }
        canvas.save();
        Path newPath = new Path();
        float[] pathMatrix = new float[9];
        matrix.getValues(pathMatrix);

        // Index 0 is the matrix x scale, which equals the zoom without rotation, e.g. zoom 2 and
        // width 3 give a 6-pixel stroke.
        float width = pathMatrix[0];
        mPathPaint.setStrokeWidth(width * mPathWidth);
        path.transform(matrix, newPath);
        canvas.drawPath(newPath, mPathPaint);
        canvas.restore();
    }


    public void setPathList(List<PointInfo> pathList) {
        mPathList = pathList;
        // Reset first, so a call before init or with an empty list leaves an empty path rather
        // than the previous one.
        path = new Path();
        if(!isInit()){
            return;
        }
        if (CollectionUtils.isEmpty(mPathList)) {
            L.d(TAG, "PathLayer setPathList size = 0");
            return;
        }
        L.d(TAG, "PathLayer setPathList size=" + mPathList.size());
        // The last point's colour is used for the whole line.
        PointInfo info = mPathList.get(mPathList.size() - 1);
        setPathColor(info.getColor());


        // A lone point becomes a zero-length segment, which the round cap draws as a dot.
        if (pathList.size() == 1){
            PointInfo lastPoint = mPathList.get(0);
            float x = lastPoint.getX() * dia;
            float y = lastPoint.getY() * dia;
            path.setLastPoint(x, y);
            path.lineTo(x, y);
        } else {
            for (int i = 0; i < mPathList.size(); i++) {
                PointInfo pointInfo = mPathList.get(i);
                float x = pointInfo.getX() * dia;
                float y = pointInfo.getY() * dia;
                if (i == 0) {
                    path.setLastPoint(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
    }


    public void setPathWidth(float width) {
        mPathWidth = width;
        // refresh overwrites this stroke width with the zoom-scaled value.
        mPathPaint.setStrokeWidth(width);
    }


}
