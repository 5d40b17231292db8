package com.tuya.smart.widget.common.materialclearedittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tuya.smart.widget.TYEditText;

/**
 * An edit text whose hint floats above the text once there is text: the label is drawn in its own
 * colour, at two thirds of the text size, in the room kept above the text.
 */
public class TYCommonMaterialEditText extends TYEditText {

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int floatingLabelTextColor;

    public TYCommonMaterialEditText(Context context) {
        this(context, null);
    }

    public TYCommonMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatingLabelTextColor = getCurrentHintTextColor();
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (getTextSize() * 2 / 3), getPaddingRight(), getPaddingBottom());
    }

    public void setFloatingLabelTextColor(int color) {
        floatingLabelTextColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence hint = getHint();
        if (TextUtils.isEmpty(getText()) || TextUtils.isEmpty(hint)) {
            return;
        }
        labelPaint.setColor(floatingLabelTextColor);
        labelPaint.setTextSize(getTextSize() * 2 / 3);
        canvas.drawText(hint.toString(), getScrollX() + getPaddingLeft(), getScrollY() - labelPaint.ascent(), labelPaint);
    }
}
