/*
 * Gives every item a bottom inset equal to the divider's intrinsic height and paints that divider
 * into the gap, spanning the item's own horizontal extent. onDraw walks the attached children by
 * adapter position, starting at the first visible one. It draws only when the layout direction
 * captured at construction is left-to-right.
 */
package com.tuya.smart.message.weiget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.R;
import com.tuya.smart.utils.ResourceUtils;

public class ItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mMiddleDivider;

    private final int layoutDirection;
    private final LinearLayoutManager layoutManager;
    private final RecyclerView mRecyclerView;


    public ItemDecoration(final RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.mRecyclerView = recyclerView;
        this.layoutManager = layoutManager;
        // Read once here, so onDraw never sees a later change of direction; the RecyclerView must
        // already have a layout manager when this runs.
        this.layoutDirection = recyclerView.getLayoutManager().getLayoutDirection();
        mMiddleDivider = ResourceUtils.getDrawable(mRecyclerView.getContext(), R.drawable.personal_recycler_menu_decoration);
    }


    private void drawDrawable(Canvas c, Drawable drawable) {
        drawable.draw(c);
    }

    private void drawDrawableMiddle(Canvas c, View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // The divider starts just below the item's bottom margin, which is exactly where
        // getItemOffsets reserved room for it.
        mMiddleDivider.setBounds(
                view.getLeft(),
                view.getBottom() + params.bottomMargin,
                view.getRight(),
                view.getBottom() + params.bottomMargin + mMiddleDivider.getIntrinsicHeight()
        );
        drawDrawable(c, mMiddleDivider);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mMiddleDivider.getIntrinsicHeight());

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int start = layoutManager.findFirstVisibleItemPosition();
        // The number of attached children, used as a count. With first visible position 10 and 6
        // children, the loop looks up positions 10 through 15.
        final int end = layoutManager.getChildCount();

        for (int i = 0; i < end; ++i) {
            View view = mRecyclerView.getLayoutManager().findViewByPosition(i + start);
            // A position that has no attached view is skipped rather than drawn.
            if (view == null)
                continue;

            if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {

                drawDrawableMiddle(c, view);

            }
        }

    }

}
