/*
 * Item decoration for a RecyclerView that reserves a gap after each item and paints a filled
 * rectangle of the divider size into that gap. getItemOffsets sizes the gap from the layout
 * manager's own orientation. onDraw instead picks vertical or horizontal painting from the
 * orientation set at construction, so the two should agree. Unless a color resource is passed, the
 * paint is transparent and the decoration only adds spacing.
 */
package com.tuya.smart.sharemanager.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    private int mDividerSize = 0;
    private Paint mPaint;
    private int mOrientation;

    public DividerListItemDecoration(Context context) {
        setOrientation(VERTICAL_LIST);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        // In this constructor the size is 1 raw pixel, not a dp value.
        mDividerSize = 1;
    }

    public DividerListItemDecoration(Context context, int dividerDp) {
        setOrientation(VERTICAL_LIST);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        // The converted pixel count is what both the item offsets and the painted rectangles use.
        mDividerSize = DensityUtil.dip2px(context, dividerDp);
    }

    public DividerListItemDecoration(Context context, int orientation, int dividerDp) {
        setOrientation(orientation);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        mDividerSize = DensityUtil.dip2px(context, dividerDp);
    }

    public DividerListItemDecoration(Context context, int orientation, int dividerSize, int colorRes) {
        setOrientation(orientation);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(colorRes));
        mPaint.setStyle(Paint.Style.FILL);
        // dividerSize is taken as pixels directly, and colorRes is a color resource id resolved
        // once here.
        mDividerSize = dividerSize;
    }

    public void setOrientation(int orientation) {
        // Only LinearLayoutManager's two orientation values are accepted; anything else throws
        // before mOrientation changes.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The divider starts below the child's bottom margin and spans the parent's width
            // inside its padding.
            final int top = child.getBottom() + params.bottomMargin;
            // The last attached child gets a zero-height rectangle, so nothing is painted after
            // the final visible item. This check uses the child's index among the views currently
            // laid out, not its adapter position.
            int def = isLastColum(i, childCount) ? 0 : mDividerSize;
            c.drawRect(left, top, right, top + def, mPaint);
        }
    }

    private boolean isLastColum(int i, int count) {
        return (i + 1) == count;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Unlike drawVertical, every child including the last gets a divider to its right,
            // filling the parent's height inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPos = parent.getChildAdapterPosition(view);

        // Falls back to vertical when the layout manager is not a LinearLayoutManager.
        int orientation = (parent.getLayoutManager() instanceof LinearLayoutManager) ? ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() : LinearLayoutManager.VERTICAL;
        if (orientation == LinearLayoutManager.VERTICAL) {
            //竖向滑动
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            //横向滑动
            //第一个左边留出分割线
            if (childPos == 0) {
                // The first adapter item also gets a left gap, so a horizontal row begins with a
                // divider-wide gap as well as ending with one. A view with no adapter position
                // reports -1 and takes the else branch.
                outRect.set(mDividerSize, 0, mDividerSize, 0);
            } else {
                //其余左边不留出分割线
                outRect.set(0, 0, mDividerSize, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
