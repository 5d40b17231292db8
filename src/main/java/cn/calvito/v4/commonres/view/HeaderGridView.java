/*
 * Draws a list of fixed header views on top of a GridView, painting them after the grid's children
 * instead of adding them as children. The view listens to its own scroll events. Each scroll works
 * out an offset from the first child's top, so the headers move with the content. dispatchDraw
 * then paints the headers stacked and shifted up by that offset.
 */
package cn.calvito.v4.commonres.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

public class HeaderGridView extends GridView implements AbsListView.OnScrollListener
{
    /**
     * True only while adapter position 0 is shown and its top is at or below the grid's top edge.
     */
    private boolean headerVisible = false;
    private int headerBaseOffset;
    private int headerTopOffset;
    private int screenWidth = 0;
    private ArrayList<ListView.FixedViewInfo> headerViews = new ArrayList<>();

    public HeaderGridView(Context paramContext)
    {
        super(paramContext);
        init(paramContext);
    }

    public HeaderGridView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        init(paramContext);
    }

    public HeaderGridView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
        init(paramContext);
    }

    private void init(Context paramContext)
    {
        // Goes through the superclass setter, so calling the public setOnScrollListener replaces
        // this listener and header tracking stops.
        super.setOnScrollListener(this);
    }

    private void invalidateHeaders()
    {
        invalidate();
    }

    private void setupView(View paramView)
    {
        // A view with all edges at zero has not been laid out yet
        boolean laidOut = !(paramView.getRight() == 0 && paramView.getLeft() == 0
                && paramView.getTop() == 0 && paramView.getBottom() == 0);
        if ((paramView.getMeasuredHeight() != 0) && laidOut)
            return;
        if (screenWidth == 0)
        {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity)getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }
        // Width is capped at the screen width and height is unconstrained, since mode 0 is
        // UNSPECIFIED. The header is then placed below the headers' combined measured height.
        paramView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, 0));
        paramView.layout(0, getTotalHeaderHeight(), paramView.getMeasuredWidth(), getTotalHeaderHeight() + paramView.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas paramCanvas)
    {
        super.dispatchDraw(paramCanvas);
        drawHeaders(paramCanvas);
    }

    public int getHeaderViewCount()
    {
        return this.headerViews.size();
    }

    private int getTotalHeaderHeight()
    {
        int i = 0;
        for (ListView.FixedViewInfo info : this.headerViews)
        {
            i += info.view.getMeasuredHeight();
        }
        return i;
    }

    @Override
    public void onScroll(AbsListView view, int i, int j, int k)
    {
        if (getAdapter() == null)
            return;
        int l = getChildCount();
        int b = getTotalHeaderHeight();
        if ((l > 0) && (i == 0))
        {
            View childAt = getChildAt(0);
            // Example: headers totalling 120 px and a first child whose top has scrolled from 120
            // to 70 give an offset of 50, so the headers span y -50 to 70.
            this.headerTopOffset = (b - childAt.getTop() + this.headerBaseOffset);
            if (childAt.getTop() >= 0)
                this.headerVisible = true;
            else
                this.headerVisible = false;
        }
        else
        {
            headerVisible = false;
        }
        if (headerVisible)
            invalidateHeaders();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i)
    {

    }

    private void drawHeaders(Canvas paramCanvas)
    {
        // Canvas translations add up. Example: heights 40 and 60 with offset 100 put the first
        // header at y -100 and the second at y -60.
        int offset = -this.headerTopOffset;
        int saveCount = paramCanvas.save();
        for (ListView.FixedViewInfo info : this.headerViews)
        {
            View view = info.view;
            paramCanvas.translate(0F, offset);
            offset = view.getMeasuredHeight();
            view.draw(paramCanvas);
        }
        paramCanvas.restoreToCount(saveCount);
    }
}
