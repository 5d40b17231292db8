/*
 * Spaces the items of a RecyclerView laid out by a GridLayoutManager, working from each item's
 * adapter position, span index and span size. Items that fill a whole row get top and bottom
 * spacing only. Other items get a full space on the outer top and bottom edges and half a space
 * between rows, and their left and right insets share out the gaps between columns.
 */
package com.tuya.smart.list.ui.weight;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SceneGridItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    /**
     * The full gap in pixels, since Rect offsets are in pixels; two neighbouring halves add up to
     * one full gap between rows.
     */
    private int mSpace;

    public SceneGridItemDecoration(Context context, int space) {
        mContext = context;
        mSpace = space;
    }

    /**
     * @param outRect 边界
     * @param view    recyclerView ItemView
     * @param parent  recyclerView
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state
    ) {
        // The cast requires the parent to use a GridLayoutManager; any other layout manager makes
        // this throw ClassCastException.
        GridLayoutManager layoutManager = ((GridLayoutManager) parent.getLayoutManager());
        int pos = parent.getChildAdapterPosition(view);
        int childCount = layoutManager.getItemCount();
        int spanCount = layoutManager.getSpanCount();

        int curSpanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(pos, spanCount);
        int curSpanSize = layoutManager.getSpanSizeLookup().getSpanSize(pos);

        int space = mSpace;
        int halfSpace = space / 2;

        // A span size equal to spanCount means the item fills its row by itself.
        if (curSpanSize == spanCount) { // 独占一行，就是 header 或者 footer
            // The first item gets a full top gap, and later full-row items get half, so that with
            // the half gap below the item above, rows end up one full space apart.
            if (pos != 0) {
                outRect.top = halfSpace;
            } else {
                outRect.top = space;
            }

            if (pos == childCount - 1) {
                outRect.bottom = space;
            } else {
                outRect.bottom = halfSpace;
            }
        } else {
            // TODO 根据rtl判断adapter position index
            int perSpace = space / spanCount; // 平均分割左右多余的 space
            int difSpace = perSpace * (spanCount - 1);

            // Counts the items in the first row from the span size of item 0. For example, span
            // size 1 in 3 columns puts positions 0 to 2 in that row, and each of them gets a full
            // top gap.
            int headSpanSize = layoutManager.getSpanSizeLookup().getSpanSize(0);
            int headSpan = spanCount / headSpanSize;

            // Counts the items in the last row the same way. Example: 7 items with lastSpan 3
            // gives positions 4 to 6 a full bottom gap.
            int lastSpanSize = layoutManager.getSpanSizeLookup().getSpanSize(childCount - 1);
            int lastSpan = spanCount / lastSpanSize;

            if (pos < headSpan) {
                outRect.top = space;
            } else {
                outRect.top = halfSpace;
            }

            if (pos < childCount - lastSpan) {
                outRect.bottom = halfSpace;
            } else {
                outRect.bottom = space;
            }

            if (curSpanIndex == 0) {
                outRect.right = difSpace;
            } else if (curSpanIndex == spanCount - 1) {
                outRect.left = difSpace;
            } else {
                outRect.left = curSpanIndex * perSpace;
                outRect.right = difSpace - outRect.left;
            }
        }
    }
}
