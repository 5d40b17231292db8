/*
 * Draws a divider below each attached child and a second strip along each child's right edge, but
 * reserves bottom space only for the last adapter item. The constructor loads the drawable once.
 * onDraw runs drawHorizontal and then drawVertical, so both strips are painted beneath the items,
 * while getItemOffsets sets spacing independently of what is drawn.
 */
package com.tuya.smart.message.weiget.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.message.R;

public class BottomItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by both draw passes; each pass resets its bounds for every child before drawing, so
     * no bounds carry over from one child to the next.
     */
    private Drawable mDivider;
    private final Rect mBounds = new Rect();

    public BottomItemDecoration(Context context) {
        super();
        mDivider = ContextCompat.getDrawable(context, R.drawable.personal_recycler_decoration);
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The right edge reaches one divider width past the child's right margin, so the
            // bottom strip also covers the corner where the vertical strip meets it.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }

    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getRight() + params.rightMargin;
            int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {

        // Index of the last adapter item. With 5 items this is 4, so only position 4 gets a bottom
        // inset equal to the divider height; an empty adapter gives -1, which no position matches.
        int itemCount = parent.getAdapter().getItemCount() - 1;
        if (itemCount == position) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);

    }
}
