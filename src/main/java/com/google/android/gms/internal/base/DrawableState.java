/*
 * Constant state for StatefulDrawable with two configuration masks; the constructor copies both
 * from a given state or leaves them zero on null, and newDrawable passes this state to
 * StatefulDrawable.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

final class DrawableState extends Drawable.ConstantState {
    int changingConfigurations;
    int extraConfigurations;

    DrawableState(@Nullable DrawableState drawableState) {
        if(drawableState != null) {
            this.changingConfigurations = drawableState.changingConfigurations;
            this.extraConfigurations = drawableState.extraConfigurations;
        }

    }

    public final int getChangingConfigurations() {
        return this.changingConfigurations;
    }

    public final Drawable newDrawable() {
        return new StatefulDrawable(this);
    }
}
