/*
 * Fills a downward-pointing arrow into the drawable's bounds using the inherited paint. The
 * nine-point outline is built inside draw and cached together with the size it was built for, so
 * repeated draws at one size reuse the same path.
 */
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Downward-pointing arrow, rebuilt whenever the bounds change.
 */
public class ArrowDrawable extends PaintDrawable {


    /**
     * Because these start at zero, bounds of 0 by 0 never trigger a build, and the still-empty
     * path draws nothing.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;
    private Path arrowPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        if (cachedWidth != width || cachedHeight != height) {
            // Shaft thickness scales with width in integer math: width 225 gives 30, and width 100
            // gives 13.
            int thickness = width * 30 / 225;
            arrowPath.reset();
            // These are the offsets for the 45-degree wing edges: thickness 30 gives about 21.2
            // across and 42.4 up.
            float arrowOffsetX = ((float) (Math.sin(Math.PI / 4) * (thickness)));
            float arrowOffsetY = (float) (thickness / Math.sin(Math.PI / 4));

            arrowPath.moveTo(width / 2, height);                              // A
            arrowPath.lineTo(0, height / 2);                                    // B
            arrowPath.lineTo(0 + (arrowOffsetX), height / 2 - (arrowOffsetX));     // C
            arrowPath.lineTo(width / 2 - thickness / 2, height - (arrowOffsetY) - thickness / 2);    // D
            arrowPath.lineTo(width / 2 - thickness / 2, 0);               // E
            arrowPath.lineTo(width / 2 + thickness / 2, 0);               // F
            arrowPath.lineTo(width / 2 + thickness / 2, height - (arrowOffsetY) - thickness / 2);    // G
            arrowPath.lineTo(width - (arrowOffsetX), height / 2 - (arrowOffsetX)); // H
            arrowPath.lineTo(width, height / 2);                                // I
            arrowPath.close();
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(arrowPath, mPaint);

    }

}
