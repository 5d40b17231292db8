/*
 * Single shared Drawable that draws nothing and ignores alpha and color filters; its constant
 * state returns the same INSTANCE, so copying through ConstantState creates no new object.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Drawable that draws nothing, shared as a single instance.
 */
final class EmptyDrawable extends Drawable {
    static final EmptyDrawable INSTANCE = new EmptyDrawable();
    private static final EmptyDrawableState CONSTANT_STATE =
      new EmptyDrawableState();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private EmptyDrawable() {}

    public final ConstantState getConstantState() {
        return CONSTANT_STATE;
    }

    public final void setAlpha(int i) {}

    public final void setColorFilter(@Nullable ColorFilter colorFilter) {}

    public final int getOpacity() {
        // Reports full transparency, matching a draw method that paints nothing.
        return PixelFormat.TRANSPARENT;
    }

    public final void draw(Canvas canvas) {}
}
