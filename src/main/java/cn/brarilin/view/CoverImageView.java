/*
 * ImageView that tints its drawable with a cover color while drawing. The color comes from the
 * cover_color attribute or setCoverColor, and onDraw applies it as a color filter only around the
 * superclass draw.
 */
package cn.brarilin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.brarilin.coverimageview.R$styleable;

public class CoverImageView extends ImageView
{
    /**
     * Transparent means no tint; it is also the value when the attribute is absent.
     */
    private int coverColor = Color.TRANSPARENT; // 覆盖层颜色

    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = getContext().getTheme().obtainStyledAttributes(
                attrs, R$styleable.cImg, defStyleAttr, 0);
        coverColor = array.getColor(R$styleable.cImg_cover_color, Color.TRANSPARENT);
        // The TypedArray must be recycled after the read.
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // SRC_ATOP colors only the drawable's visible pixels, keeping transparent areas clear.
        if (coverColor != Color.TRANSPARENT && getDrawable() != null) getDrawable().setColorFilter(coverColor, PorterDuff.Mode.SRC_ATOP);
        super.onDraw(canvas);
        // Runs whenever a drawable exists, so any filter set on it elsewhere is removed too.
        if (getDrawable() != null) getDrawable().clearColorFilter();
    }

    public void setCoverColor(int color) {
        coverColor = color;
        invalidate();
    }
}
