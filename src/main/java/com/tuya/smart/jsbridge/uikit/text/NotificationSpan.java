/*
 * Replaces a text range with a red dot drawn just above the baseline, at an offset from the span's
 * left edge.
 */
package com.tuya.smart.jsbridge.uikit.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationSpan extends ReplacementSpan {

    private int mRadius;
    private int mOffsetX;
    private int mOffsetY;

    public NotificationSpan(int offsetX, int offsetY, int radius) {
        this.mRadius = radius;
        this.mOffsetX = offsetX;
        this.mOffsetY = offsetY;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        // Translating to (x, y) puts the origin on the text baseline at the span's start, so all
        // offsets are relative to it.
        canvas.translate(x, y);

        paint.setColor(Color.RED);

        // The ascent is negative, so the circle's centre sits near the top of the glyphs, and
        // mOffsetY moves it down from there.
        float ty = paint.getFontMetrics().ascent + mOffsetY;
        canvas.drawCircle(mOffsetX, ty, mRadius, paint);

        canvas.restore();
    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width covers the horizontal offset plus the dot's diameter, for example offsetX 4
        // and radius 3 give 10 pixels; fm is left untouched, so the line height does not change.
        return mOffsetX + mRadius * 2;
    }
}
