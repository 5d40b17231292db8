/*
 * Draws a bitmap icon, with optional bold centred text, on a canvas, either centred on a point or
 * pinned to a corner of a width by height area. Each draw stores the icon's bounds in rect, and
 * isInActionCheck tests touches against the bounds from the latest draw. srcIcon must be set
 * before either draw runs.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.facebook.react.uimanager.PixelUtil;

public class ActionIcon {

    /**
     * Bounds from the most recent draw; all zeros until the first one.
     */
    private RectF rect;
    private Context context;
    /**
     * Corner codes for the four-argument draw; any other value leaves rect as it was.
     */
    public static final int TYPE_LEFTTOP = 0;
    public static final int TYPE_RIGHT_TOP = 1;
    public static final int TYPE_RIGHTBOTTOM = 2;
    private Bitmap srcIcon;
    private float[] pointLocation = new float[2];
    private boolean visible = true;
    private String text;
    private Matrix rotateMatrix;
    private Paint mTextPaint;


    public ActionIcon(Context context) {
        this.context = context;
        this.rect = new RectF();
        rotateMatrix = new Matrix();
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(PixelUtil.toPixelFromSP(12));//设置字体大小
    }

    /**
     * Centres the icon on (x, y): a 40x40 icon at (100, 100) fills 80..120 on both axes.
     */
    public void draw(Canvas canvas, float x, float y) {
        // A hidden icon neither draws nor updates rect, so hit tests keep using its last bounds.
        if (!this.visible) return;

        pointLocation[0] = x;
        pointLocation[1] = y;

        this.rect.left = x - srcIcon.getWidth() / 2;
        this.rect.right = x + srcIcon.getWidth() / 2;
        this.rect.top = y - srcIcon.getHeight() / 2;
        this.rect.bottom = y + srcIcon.getHeight() / 2;

        // A null source rect scales the whole bitmap into rect.
        canvas.drawBitmap(srcIcon, null, rect, null);

        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float top = fontMetrics.top;//为基线到字体上边框的距离
            float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

            // With top = -14 and bottom = 4, the baseline falls 5 px below the centre, which
            // centres the glyphs vertically.
            float baseLineY = rect.centerY() - top / 2 - bottom / 2;//基线中间点的y轴计算公式

            canvas.drawText(text, rect.centerX(), baseLineY, mTextPaint);
        }
    }

    public Bitmap getSrcIcon() {
        return srcIcon;
    }

    /**
     * Uses only the first pointer, and the edges count as inside.
     */
    public boolean isInActionCheck(MotionEvent event) {
        float left = rect.left;
        float right = rect.right;
        float top = rect.top;
        float bottom = rect.bottom;

        return (event.getX(0) >= left) && (event.getX(0) <= right)
                && event.getY(0) >= top && event.getY(0) <= bottom;
    }


    public boolean isVisible() {
        return visible;
    }

    public void setMatrix(Matrix matrix) {
        rotateMatrix.set(matrix);
    }

    /**
     * Decodes the resource again on every call.
     */
    public void setSrcIcon(int resId) {
        srcIcon = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public void setText(String text) {
        this.text = text;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSrcIcon(Bitmap bitmap) {
        this.srcIcon = bitmap;
    }

    /**
     * Ignores the visible flag and leaves pointLocation unchanged; with width 300 and a 40 px
     * icon, TYPE_RIGHT_TOP spans 260..300.
     */
    public void draw(Canvas canvas, int direction, int width, int height) {
        if (direction == TYPE_LEFTTOP) {
            this.rect.left = 0;
            this.rect.right = srcIcon.getWidth();
            this.rect.top = 0;
            this.rect.bottom = srcIcon.getHeight();
        } else if (direction == TYPE_RIGHT_TOP) {
            this.rect.left = width - srcIcon.getWidth();
            this.rect.right = width;
            this.rect.top = 0;
            this.rect.bottom = srcIcon.getHeight();
        } else if (direction == TYPE_RIGHTBOTTOM) {
            this.rect.left = width - srcIcon.getWidth();
            this.rect.right = width;
            this.rect.top = height - srcIcon.getHeight();
            this.rect.bottom = height;
        }
        canvas.drawBitmap(srcIcon, null, rect, null);
    }
}
