/*
 * Draws one texture bitmap through a matrix supplied by the map. onMatrixChanged stores the matrix
 * to draw with and calls postInvalidate, which may be called from any thread. onDraw skips a null
 * or recycled bitmap. The translate, scale and reset hooks have empty bodies, so only
 * onMatrixChanged changes where the bitmap is drawn.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tuya.reactnativesweeper.view.lasermap.callback.LaserMapStateListener;
import com.tuya.reactnativesweeper.view.sweepercommon.MatrixView;

public class TextureView extends View implements MatrixView, LaserMapStateListener {

    private Matrix currentMatrix = new Matrix();
    private Matrix outerMatrix = new Matrix();

    Paint paint;

    Bitmap textureBitmap;

    float preScale = 1.0F;

    public TextureView(Context context) {
        super(context);
        init();
    }

    public TextureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // With filtering off, scaled texture pixels keep hard edges instead of being blended with
        // their neighbours.
        paint.setFilterBitmap(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textureBitmap != null && !textureBitmap.isRecycled()) {
            canvas.save();
            canvas.drawBitmap(textureBitmap, currentMatrix, paint);
            canvas.restore();
        }
    }

    @Override
    public void postTranslate(float deltaX, float deltaY) {

    }

    @Override
    public void postScale(float scale, PointF pivot) {

    }

    public void reset(Matrix outerMatrix) {

    }

    @Override
    public void onMatrixChanged(Matrix outerMatrix, Matrix currentMatrix) {
        // The outerMatrix argument becomes the drawing matrix, and the currentMatrix argument is
        // not used.
        this.currentMatrix = outerMatrix;
        postInvalidate();
    }

    @Override
    public void onOriginPointChanged(PointF originPoint) {
        postInvalidate();
    }


    /**
     * No invalidate happens here. A new bitmap shows on the next redraw, such as one requested by
     * onMatrixChanged or onOriginPointChanged.
     */
    public void setTextureBitmap(Bitmap textureBitmap) {
        this.textureBitmap = textureBitmap;
    }
}
