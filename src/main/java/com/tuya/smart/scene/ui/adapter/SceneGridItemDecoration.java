/*
 * Sets spacing around the items of a grid list so that neighbouring items share a 10 dp gap built
 * from two half gaps, while the outer top and bottom edges get a full gap. Rows that fill every
 * span are handled separately from rows split into columns. The parent must use a
 * GridLayoutManager, or the cast fails.
 */
package com.tuya.smart.scene.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

public class SceneGridItemDecoration extends RecyclerView.ItemDecoration {
    private Context mContext;

    /**
     * 10 dp in pixels; each gap between neighbours is made of two halves of this.
     */
    private int mSpace;

    public SceneGridItemDecoration(Context context) {
        mContext = context;
        mSpace = DensityUtil.dip2px(mContext, 10f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        int nOfTotal = gridLayoutManager.getItemCount();
        int nOfRow = gridLayoutManager.getSpanCount();
        int columnIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(position, nOfRow);
        int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
        int halfSpace = mSpace / 2;


        // A full-width item gets a full gap above only at position 0 and below only when it is the
        // last item, otherwise half on each side; two adjacent full-width items end up 5 dp + 5 dp
        // = 10 dp apart.
        if (spanSize == nOfRow) {
            // 通栏布局
            outRect.top = (position != 0) ? halfSpace : mSpace;
            outRect.bottom = (position == nOfTotal - 1) ? mSpace : halfSpace;
        } else {
            // 双卡（或其他卡）布局
            int topRowSize = nOfRow / gridLayoutManager.getSpanSizeLookup().getSpanSize(0);
            // Row sizes come from the span sizes of item 0 and the last item. With 2 spans and
            // span size 1, topRowSize is 2, so positions 0 and 1 get a full gap above, and of 7
            // items, positions 5 and 6 get a full gap below.
            int bottomRowSize = nOfRow / gridLayoutManager.getSpanSizeLookup().getSpanSize(nOfTotal - 1);
            int topOffset = (position < topRowSize) ? mSpace : halfSpace;
            int bottomOffset = (position >= nOfTotal - bottomRowSize) ? mSpace : halfSpace;
            // Horizontal offsets go only on inner sides: the left column gets half on its right,
            // the right column half on its left, and middle columns half on both. Inner gaps thus
            // total 10 dp, while outer side edges get none.
            if (columnIndex == 0) {
                // 左列
                outRect.top = topOffset;
                outRect.bottom = bottomOffset;
                outRect.right = halfSpace;
            } else if (columnIndex == nOfRow - 1) {
                // 右列
                outRect.top = topOffset;
                outRect.bottom = bottomOffset;
                outRect.left = halfSpace;
            } else {
                // 中间列
                outRect.top = topOffset;
                outRect.bottom = bottomOffset;
                outRect.left = halfSpace;
                outRect.right = halfSpace;
            }
        }
    }
}
