/*
 * Draws a round-rectangle or circle background with a soft shadow, filled with a solid colour or a
 * horizontal gradient. Builder collects the shape, colours, radii, offsets and margins and passes
 * them to the private constructor. The static setShadowDrawable helpers build a drawable and
 * install it as a view's background. setBounds insets the drawing rectangle and shifts it against
 * the shadow offset, and draw then paints the shadow pass and the fill pass into that rectangle.
 */
package com.tuya.smart.message.weiget.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {

    public static final int SHAPE_ROUND = 1;
    /**
     * draw treats every value other than SHAPE_ROUND as a circle, not only this one.
     */
    public static final int SHAPE_CIRCLE = 2;


    private Paint mBgPaint;
    private Paint mShadowPaint;
    private RectF mRect;
    private int mShape = 1;
    private int mShapeRadius, mShadowRadius;
    private int mOffsetX, mOffsetY;
    /**
     * A negative margin makes setBounds inset that side by the shadow radius instead.
     */
    private int mMarginLeft = -1;
    private int mMarginTop = -1;
    private int mMarginRight = -1;
    private int mMarginBottom = -1;
    /**
     * One entry gives a solid fill, and more entries give a left-to-right gradient.
     */
    private int[] mBgColor;

    public static void setShadowDrawable(View v, Drawable d) {
        // Older Android versions draw setShadowLayer only for text when hardware acceleration is
        // on, so the view is switched to a software layer.
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, d);
    }

    /**
     * The fill keeps the Builder's transparent default and the shape stays round.
     */
    public static void setShadowDrawable(View v, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        Drawable d = new Builder()
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .builder();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, d);
    }

    public static void setShadowDrawable(View v, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        Drawable d = new Builder()
                .setBgColor(bgColor)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .builder();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, d);
    }

    public static void setShadowDrawable(View v, int shape, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        Drawable d = new Builder()
                .setShape(shape)
                .setBgColor(bgColor)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .builder();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, d);
    }

    /**
     * The array is stored as given and is not copied, so later edits to it change what is drawn.
     */
    public static void setShadowDrawable(View v, int[] bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        Drawable d = new Builder()
                .setBgColor(bgColor)
                .setShapeRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setOffsetX(offsetX)
                .setOffsetY(offsetY)
                .builder();
        v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(v, d);
    }

    @Override
    public int getOpacity() {
        // Translucent is reported because the shadow and the rounded corners leave pixels partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (mBgColor != null) {
            if(mBgColor.length == 1){
                mBgPaint.setColor(mBgColor[0]);
            }else {
                // Both end points share the same y, so the colours change only along x, spread
                // evenly from the left edge of the rectangle to its right edge.
                LinearGradient linearGradient = new LinearGradient(mRect.left, mRect.height() / 2, mRect.right, mRect.height() / 2,
                        mBgColor,
                        null, Shader.TileMode.CLAMP);
                mBgPaint.setShader(linearGradient);
            }
        }

        if (mShape == SHAPE_ROUND) {
            // The shadow paint's own colour is transparent, so this pass contributes only its
            // shadow layer, and the fill pass is drawn over the same shape.
            canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mShadowPaint);
            canvas.drawRoundRect(mRect, mShapeRadius, mShapeRadius, mBgPaint);
        } else {
            canvas.drawCircle(
                    mRect.centerX(),
                    mRect.centerY(),
                    Math.min(mRect.width(), mRect.height()) / 2,
                    mShadowPaint);
            canvas.drawCircle(
                    mRect.centerX(),
                    mRect.centerY(),
                    Math.min(mRect.width(), mRect.height()) / 2,
                    mBgPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the shadow paint takes this alpha, and the fill paint is left as it is.
        mShadowPaint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds 0,0,200,100 with shadow radius 18, offsets 0 and default margins give
        // 18,18,182,82. An offsetX of 4 gives 14..178, and the shadow, drawn 4 px to the right,
        // lands back on 18..182.
        mRect = new RectF(left + (mMarginLeft < 0 ? mShadowRadius : mMarginLeft) - mOffsetX, top +
                (mMarginTop < 0 ? mShadowRadius : mMarginTop) - mOffsetY, right - (mMarginRight < 0 ? mShadowRadius : mMarginRight) - mOffsetX, bottom -
                (mMarginBottom < 0 ? mShadowRadius : mMarginBottom) - mOffsetY);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mShadowPaint.setColorFilter(colorFilter);
    }

    private ShadowDrawable(int shape, int[] bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        mShape = shape;
        mBgColor = bgColor;
        mShapeRadius = shapeRadius;
        mShadowRadius = shadowRadius;
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mMarginLeft = marginLeft;
        mMarginTop = marginTop;
        mMarginRight = marginRight;
        mMarginBottom = marginBottom;
        mShadowPaint = new Paint();
        mShadowPaint.setColor(Color.TRANSPARENT);
        mShadowPaint.setAntiAlias(true);
        // The blur radius and offset here match the values setBounds subtracts, which keeps the
        // shadow inside the inset area.
        mShadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
        mShadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
    }

    public static class Builder {
        /**
         * The defaults are a round shape, corner radius 12, shadow radius 18, no offset and
         * margins taken from the shadow radius.
         */
        private int mShape = 1;
        private int mBgColor[];
        private int mOffsetX = 0, mOffsetY = 0;
        private int mShapeRadius = 12, mShadowColor = Color.parseColor("#4d000000"), mShadowRadius = 18;
        private int mMarginLeft = -1;
        private int mMarginTop = -1;
        private int mMarginRight = -1;
        private int mMarginBottom = -1;

        public Builder() {
            mOffsetX = 0;
            mOffsetY = 0;
            // The Builder starts with a one-entry transparent array so that setBgColor(int) has an
            // index 0 to write.
            mBgColor = new int[1];
            mBgColor[0] = Color.TRANSPARENT;
        }

        /**
         * Each call builds a new drawable, but all of them share the Builder's current colour
         * array.
         */
        public ShadowDrawable builder() {
            return new ShadowDrawable(mShape, mBgColor, mShapeRadius, mShadowColor, mShadowRadius, mOffsetX, mOffsetY, mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
        }

        public Builder setBgColor(int bgColor) {
            // This writes into whichever array is current, so when called after setBgColor(int[])
            // it edits the caller's array in place.
            mBgColor[0] = bgColor;
            return this;
        }

        public Builder setMarginBottom(int marginBottom) {
            mMarginBottom = marginBottom;
            return this;
        }

        public Builder setMarginLeft(int marginLeft) {
            mMarginLeft = marginLeft;
            return this;
        }

        public Builder setMarginRight(int marginRight) {
            mMarginRight = marginRight;
            return this;
        }

        public Builder setMarginTop(int marginTop) {
            mMarginTop = marginTop;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            mOffsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            mOffsetY = offsetY;
            return this;
        }

        public Builder setShadowColor(int shadowColor) {
            mShadowColor = shadowColor;
            return this;
        }

        public Builder setShadowRadius(int shadowRadius) {
            mShadowRadius = shadowRadius;
            return this;
        }

        public Builder setShape(int shape) {
            mShape = shape;
            return this;
        }

        public Builder setShapeRadius(int shapeRadius) {
            mShapeRadius = shapeRadius;
            return this;
        }

        /**
         * The array is kept by reference: one entry gives a solid fill and more entries give a
         * gradient.
         */
        public Builder setBgColor(int[] bgColor) {
            mBgColor = bgColor;
            return this;
        }
    }
}
