/*
 * Draws a bitmap icon, optionally with centered label text, onto a Canvas and remembers the
 * rectangle it was last drawn into so touches can be tested against it. One draw overload centers
 * the icon on a point and the other pins it to a corner of an image of given size. Both overwrite
 * the shared rect that isInActionCheck reads. setSrcIcon must be called before drawing, since both
 * overloads read the bitmap's size.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.polygon.sticker;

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
     * Corner codes for the four-argument draw; any other value leaves rect as it was after the
     * previous draw.
     */
    public static final int TYPE_LEFTTOP=0;
    public static final int TYPE_RIGHT_TOP=1;
    public static final int TYPE_RIGHTBOTTOM=2;

    private Context context;
    private Bitmap srcIcon;
    private RectF rect;
    private float[] pointLocation = new float[2];
    private Paint mTextPaint;
    private boolean visible = true;
    private Matrix rotateMatrix;
    private String text;

    public ActionIcon(Context context) {
        this.context = context;
        rect = new RectF();
        rotateMatrix = new Matrix();

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(PixelUtil.toPixelFromSP(12));
    }

    public void draw(Canvas canvas, float cX, float cY){
        // Returns before updating rect when hidden, so isInActionCheck keeps testing the last
        // visible position.
        if (!visible) return;
        pointLocation[0] = cX;
        pointLocation[1] = cY;
        // The half sizes use integer division, so an odd size loses a pixel: width 25 gives 12 on
        // each side, and the bitmap is scaled into a 24-pixel-wide rect.
        rect.left = cX - srcIcon.getWidth() / 2;
        rect.right = cX + srcIcon.getWidth() / 2;
        rect.top = cY - srcIcon.getHeight() / 2;
        rect.bottom = cY + srcIcon.getHeight() / 2;
        canvas.drawBitmap(srcIcon,null,rect,null);
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            //保证文字居中
            float baseline = rect.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2;
            canvas.drawText(text, rect.centerX(), baseline, mTextPaint);
        }
    }

    public Bitmap getSrcIcon() {
        return srcIcon;
    }

    public boolean isInActionCheck(MotionEvent event) {
        float minX = rect.left;
        float maxX = rect.right;
        float minY = rect.top;
        float maxY = rect.bottom;
        // Only the first pointer is tested, with inclusive edges, against the rect from the most
        // recent draw call.
        if (event.getX(0) >= minX && event.getX(0) <= maxX && event.getY(0) >= minY && event.getY(0) <= maxY) {
            return true;
        }
        return false;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setMatrix(Matrix matrix) {
        rotateMatrix.set(matrix);
    }

    public void setSrcIcon(int resId) {
        srcIcon = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setSrcIcon(Bitmap srcIcon) {
        this.srcIcon = srcIcon;
    }

    /**
     * Pins the icon at its natural size to a corner of an imageWidth by imageHeight area; this
     * overload draws no text and does not check visible.
     */
    public void draw(Canvas canvas, int type,int imageWidth,int imageHeight){
        if(type==TYPE_LEFTTOP) {
            rect.left = 0;
            rect.right = srcIcon.getWidth();
            rect.top = 0;
            rect.bottom = srcIcon.getHeight();
        }else if(type==TYPE_RIGHT_TOP){
            rect.left = imageWidth-srcIcon.getWidth();
            rect.right = imageWidth ;
            rect.top = 0;
            rect.bottom = srcIcon.getHeight();
        }else if(type==TYPE_RIGHTBOTTOM){
            rect.left =  imageWidth-srcIcon.getWidth();
            rect.right = imageWidth ;
            rect.top = imageHeight-srcIcon.getHeight();
            rect.bottom = imageHeight;
        }

        canvas.drawBitmap(srcIcon,null,rect,null);
    }
}
