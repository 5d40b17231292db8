/*
 * ImageView whose measuring, drawing and static preload methods throw NoSuchMethodError; the
 * constructor passes a null Context to ImageView.
 */
package com.google.android.gms.internal.base;

import android.graphics.Canvas;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Image view stub; its methods throw {@link NoSuchMethodError}.
 */

public final class PlaceholderImageView extends ImageView {
    protected PlaceholderImageView() {
        super(null);
    }

    public static void preload(Uri imageUriToPreload) {
        throw new NoSuchMethodError();
    }

    /**
     * Measuring runs during layout, so laying out this view throws.
     */
    protected final void onMeasure(int i, int i2) {
        throw new NoSuchMethodError();
    }

    protected final void onDraw(Canvas canvas) {
        throw new NoSuchMethodError();
    }

    public static int getPreloadCount() {
        throw new NoSuchMethodError();
    }
}
