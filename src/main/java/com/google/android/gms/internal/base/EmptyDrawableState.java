/*
 * Returns the shared EmptyDrawable rather than a new one, and reports no changing configurations.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

final class EmptyDrawableState extends Drawable.ConstantState {
    public final Drawable newDrawable() {
        return EmptyDrawable.INSTANCE;
    }

    public final int getChangingConfigurations() {
        return 0;
    }
}
