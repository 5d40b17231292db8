/*
 * Draws horizontal dividers under account list rows in a RecyclerView, choosing per row between a
 * full-width divider and an inset thin divider from the BorderBean of the adapter item at that
 * position. getItemOffsets reserves space below a row equal to the chosen drawable's intrinsic
 * height, and onDraw then paints that drawable into the reserved gap, so both must pick the same
 * drawable for a row. The drawables, the adapter and the layout direction are fixed at
 * construction.
 */
package com.tuya.smart.safety.base.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.personal.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.ResourceUtils;
import com.syteno.stencil.bean.BorderBean;

/**
 * 账号列表 item 分割线绘制
 */
public class AccountDecoration extends RecyclerView.ItemDecoration {
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager layoutManager;
    private final Drawable mThinMiddleDivider;
    private final Drawable mMiddleDivider;
    /**
     * Read once in the constructor; onDraw paints dividers only when this equals LTR, so a later
     * direction change is not seen.
     */
    private final int layoutDirection;
    private final AccountAdapter mAdapter;
    /**
     * 横线距离左边边距
     */
    private int mMarginStart = TyCommonUtil.dip2px(TuyaSdk.getApplication(),15);
    /**
     * 横线距离右边边距
     */
    private int mMarginEnd = 0;


    /**
     * Uses the default divider drawables; the RecyclerView must already have a layout manager,
     * since its direction is read here.
     */
    public AccountDecoration(RecyclerView recyclerView, LinearLayoutManager layoutManager, AccountAdapter accountAdapter) {
        mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        layoutDirection = mRecyclerView.getLayoutManager().getLayoutDirection();
        mAdapter = accountAdapter;
        mThinMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), R.drawable.menu_list_thin_middle);
        mMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), R.drawable.personal_recycler_menu_decoration);
    }


    /**
     * Same as the default constructor, but the caller chooses the drawable resources for the thin
     * and the full divider.
     */
    public AccountDecoration(RecyclerView recyclerView, LinearLayoutManager layoutManager, AccountAdapter accountAdapter, @DrawableRes int thinMiddle, @DrawableRes int middle) {
        mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        layoutDirection = mRecyclerView.getLayoutManager().getLayoutDirection();
        mAdapter = accountAdapter;
        mThinMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), thinMiddle);
        mMiddleDivider = ResourceUtils.getDrawable(TuyaSdk.getApplication(), middle);
    }

    private void drawDrawable(Canvas canvas, Drawable mDivider) {
        mDivider.draw(canvas);
    }

    private void drawDrawableMiddle(Canvas c, View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Spans the full row width and starts just below the row's bottom margin, inside the gap
        // getItemOffsets reserved.
        mMiddleDivider.setBounds(view.getLeft(),
                view.getBottom() + params.bottomMargin,
                view.getRight(),
                view.getBottom() + params.bottomMargin + mMiddleDivider.getIntrinsicHeight()
        );
        drawDrawable(c, mMiddleDivider);
    }

    private void drawDrawableThinMiddle(Canvas c, View view) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Inset by mMarginStart on the left and mMarginEnd on the right; for example, a row from 0
        // to 1080 px at density 3 gets a thin divider from 45 to 1080 px.
        mThinMiddleDivider.setBounds(view.getLeft() + mMarginStart,
                view.getBottom() + params.bottomMargin,
                view.getRight() - mMarginEnd,
                view.getBottom() + params.bottomMargin + mThinMiddleDivider.getIntrinsicHeight()
        );
        drawDrawable(c, mThinMiddleDivider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view that is being removed has NO_POSITION and gets no extra space, which also avoids
        // looking up an adapter item for it.
        int position = mRecyclerView.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        BorderBean bb = mAdapter.getItem(position).getBorderBean();
        // Rows without a border get no gap; if the bean is neither middle nor thin middle, outRect
        // is not touched here.
        if (bb == null) {
            outRect.set(0, 0, 0, 0);
        } else if (bb.isMiddle()) {
            outRect.set(0, 0, 0, mMiddleDivider.getIntrinsicHeight());
        } else if (bb.isThinMiddle()) {
            outRect.set(0, 0, 0, mThinMiddleDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Walks the attached children by adapter position, starting at the first visible one; a
        // position with no view is skipped.
        int position = layoutManager.findFirstVisibleItemPosition();
        int childCount = layoutManager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            View view = layoutManager.findViewByPosition(position + i);
            if (view == null) {
                continue;
            }
            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                // The divider chosen here must match the height reserved in getItemOffsets, or the
                // line would overlap the next row or leave a gap.
                BorderBean bb = mAdapter.getItem(position + i).getBorderBean();
                if (bb == null) {
                    continue;
                }
                if (bb.isThinMiddle()) {
                    drawDrawableThinMiddle(c, view);
                } else if (bb.isMiddle()) {
                    drawDrawableMiddle(c, view);
                }

            }
        }
    }
}
