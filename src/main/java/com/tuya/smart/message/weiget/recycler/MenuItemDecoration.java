/*
 * Draws per-item bottom dividers for a menu list. For each adapter item, its BorderBean chooses a
 * full-width divider, an inset thin divider, or none. getItemOffsets reserves space below the item
 * equal to the chosen divider's height, and onDraw paints that divider into the same gap, using
 * adapter positions counted from the first visible item. Both constructors load the two drawables
 * from the application context, either default resources or ones passed by id, and read the layout
 * direction once; drawing happens only when it is left-to-right.
 */
package com.tuya.smart.message.weiget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uiadapter.R;
import com.tuya.smart.utils.ResourceUtils;
import com.syteno.stencil.adapter.MenuList2Adapter;
import com.syteno.stencil.bean.BorderBean;

public class MenuItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mThinMiddleDivider;
    private final Drawable mMiddleDivider;

    private final int layoutDirection;
    private final LinearLayoutManager layoutManager;
    private final RecyclerView mRecyclerView;
    private final MenuList2Adapter mAdapter;
    /**
     * Left inset of the thin divider: the value 15 converted by TyCommonUtil.dip2px against the
     * application, so the thin line starts that far in from the item's left edge.
     */
    private int mMarginStart = TyCommonUtil.dip2px(TuyaSdk.getApplication(), 15);

    /**
     * Right inset of the thin divider; it is zero, so the line runs to the item's right edge.
     */
    private int mMarginEnd = 0;

    public MenuItemDecoration(final RecyclerView recyclerView, LinearLayoutManager layoutManager, MenuList2Adapter adapter) {
        this.mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // Captured once, so onDraw uses the direction in effect at construction; the RecyclerView
        // must already have a layout manager here.
        this.layoutDirection = recyclerView.getLayoutManager().getLayoutDirection();
        this.mAdapter = adapter;
        mThinMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), R.drawable.menu_list_thin_middle);
        mMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), com.tuya.smart.message.R.drawable.personal_recycler_menu_decoration);
    }

    /**
     * Works like the other constructor but takes the thin and full divider resources as ids, which
     * are still resolved against the application context rather than the RecyclerView's.
     */
    public MenuItemDecoration(final RecyclerView recyclerView, LinearLayoutManager layoutManager, MenuList2Adapter adapter, @DrawableRes int thinMiddleDivider, @DrawableRes int middleDivider) {
        this.mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.layoutDirection = recyclerView.getLayoutManager().getLayoutDirection();
        this.mAdapter = adapter;
        mThinMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), thinMiddleDivider);
        mMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), middleDivider);
    }


    private void drawDrawable(Canvas c, Drawable drawable) {
        drawable.draw(c);
    }

    private void drawDrawableMiddle(Canvas c, View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        mMiddleDivider.setBounds(
                view.getLeft(),
                view.getBottom() + params.bottomMargin,
                view.getRight(),
                view.getBottom() + params.bottomMargin + mMiddleDivider.getIntrinsicHeight()
        );
        drawDrawable(c, mMiddleDivider);
    }

    private void drawDrawableThinMiddle(Canvas c, View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Example: with a 45-pixel start inset, an item spanning x 0 to 360 gets a thin line from
        // x 45 to 360, just below its bottom margin.
        mThinMiddleDivider.setBounds(
                view.getLeft() + mMarginStart,
                view.getBottom() + params.bottomMargin,
                view.getRight() - mMarginEnd,
                view.getBottom() + params.bottomMargin + mThinMiddleDivider.getIntrinsicHeight()
        );
        drawDrawable(c, mThinMiddleDivider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adapter position of the view; -1 while the view is being removed, in which case it gets
        // no divider space.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The item's border settings decide the inset; a bean with neither flag set leaves outRect
        // as it was passed in.
        BorderBean borderBean = mAdapter.getItem(position).getBorderBean();

        if (borderBean == null) {
            outRect.set(0, 0, 0, 0);
        } else if (borderBean.isMiddle()) {
            outRect.set(0, 0, 0, mMiddleDivider.getIntrinsicHeight());
        } else if (borderBean.isThinMiddle()) {
            outRect.set(0, 0, 0, mThinMiddleDivider.getIntrinsicHeight());
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int start = layoutManager.findFirstVisibleItemPosition();
        final int end = layoutManager.getChildCount();

        for (int i = 0; i < end; ++i) {
            View view = mRecyclerView.getLayoutManager().findViewByPosition(i + start);
            if (view == null)
                continue;

            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                // The adapter position that matches the view found above; it looks up the same
                // BorderBean that getItemOffsets used, so the drawn divider lands in the reserved
                // gap.
                int position = i + start;
                BorderBean borderBean = mAdapter.getItem(position).getBorderBean();

                // Items without a BorderBean got a zero inset, so nothing is drawn for them.
                if (borderBean == null) {
                    continue;
                }
                if (borderBean.isThinMiddle()) {
                    drawDrawableThinMiddle(c, view);
                } else if (borderBean.isMiddle()) {
                    drawDrawableMiddle(c, view);
                }
            }
        }

    }

}
