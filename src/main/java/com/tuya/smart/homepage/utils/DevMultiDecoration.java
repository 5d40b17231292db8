/*
 * Spaces RecyclerView items by giving each item half the horizontal gap on each side and the
 * vertical gap above it.
 */
package com.tuya.smart.homepage.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DevMultiDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;//横向间隔
    private int vertical;//纵向间隔

    /**
     * The first argument is the vertical gap.
     */
    public DevMultiDecoration(int height, int horizontal) {
        super();
        this.horizontal = horizontal;
        this.vertical = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        parent.getChildLayoutPosition(view);
        // Halving lets two neighbours add up to the full gap. For example, horizontal 20 gives 10
        // per side and 20 between items, while an odd value loses one pixel to integer division.
        outRect.left = horizontal / 2;
        outRect.right = horizontal / 2;
        outRect.top = vertical;
        outRect.bottom = 0;
    }

}
