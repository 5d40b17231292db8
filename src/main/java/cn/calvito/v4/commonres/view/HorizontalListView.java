/*
 * A horizontally scrolling adapter view that keeps as children only the items overlapping its
 * width. Touch events feed a GestureDetector: drags add to scrollX and flings start a Scroller,
 * and both then request layout. All movement happens in onLayout. It clamps scrollX and turns the
 * change since the last pass into a pixel delta. It then moves children pushed past either edge
 * into a reuse queue, fetches adapter items for the exposed edges and positions the children. An
 * observer records data changes, which the next layout applies.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {
    protected ListAdapter adapter;
    private GestureDetector gestureDetector;
    private boolean dataChanged;
    /**
     * Touch-down point in view coordinates, set by both dispatchTouchEvent and
     * onInterceptTouchEvent to judge drag direction.
     */
    float downX, downY;
    protected Scroller scroller;
    /**
     * scrollX at the previous layout pass; its difference from scrollX is the delta applied to
     * children.
     */
    protected int lastScrollX;
    protected int scrollX;
    /**
     * Adapter position just left of the first child, so the first child is item firstVisibleIndex
     * + 1; -1 means item 0 is first.
     */
    private int firstVisibleIndex;
    /**
     * Adapter position of the next item to add on the right, one past the last child.
     */
    private int lastVisibleIndex;
    /**
     * Unbounded until fillRight places the last adapter item; 0 when all content fits the width.
     */
    private int maxScrollX;
    /**
     * Left x of the first child, the starting point for layoutChildren.
     */
    private int leftOffset;
    private OnItemClickListener itemClickListener;
    private OnItemSelectedListener itemSelectedListener;
    private OnItemLongClickListener itemLongClickListener;

    /**
     * Children removed at the edges, passed back to the adapter as convertView when filling.
     */
    private Queue<View> recycledViews;
    private GestureDetector.OnGestureListener gestureListener;
    private DataSetObserver dataSetObserver;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstVisibleIndex = -1;
        lastVisibleIndex = 0;
        maxScrollX = Integer.MAX_VALUE;
        leftOffset = 0;
        recycledViews = new LinkedList<>();
        dataChanged = false;
        dataSetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                synchronized (HorizontalListView.this) {
                    // Makes the next onLayout rebuild every child while keeping the scroll
                    // position.
                    dataChanged = true;
                }
                invalidate();
                requestLayout();
            }

            @Override
            public void onInvalidated() {
                // An invalidated data set returns to the start with no children.
                resetView();
                invalidate();
                requestLayout();
            }

        };
        gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return HorizontalListView.this.handleDown(event);
            }

            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2,
                                   float velocityX, float velocityY) {
                return HorizontalListView.this.handleFling(event1, event2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent event1, MotionEvent event2,
                                    float F, float distanceY) {
                synchronized (HorizontalListView.this) {
                    // F is the distance since the last callback and is positive when the finger
                    // moves left, so scrollX grows and content moves toward later items.
                    HorizontalListView.this.scrollX += (int) F;
                }
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                int i = 0;
                // The touched child at index i maps to adapter position firstVisibleIndex + 1 + i;
                // for example, 4 and i = 2 give 7.
                while (i < getChildCount()) {
                    View view = getChildAt(i);
                    if (!isViewTouched(event, view))
                        i++;
                    else {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(HorizontalListView.this, view, firstVisibleIndex + 1 + i, adapter.getItemId(firstVisibleIndex + 1 + i));
                        if (itemSelectedListener != null)
                            itemSelectedListener.onItemSelected(HorizontalListView.this, view, firstVisibleIndex + 1 + i, adapter.getItemId(firstVisibleIndex + 1 + i));
                        break;
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                int childCount = getChildCount();
                int i = 0;
                while (i < childCount) {
                    View view = getChildAt(i);
                    if (!isViewTouched(event, view))
                        i++;
                    else {
                        if (itemLongClickListener != null)
                            itemLongClickListener.onItemLongClick(HorizontalListView.this, view, firstVisibleIndex + 1 + i, adapter.getItemId(firstVisibleIndex + 1 + i));
                        break;
                    }
                }
            }

            // Uses screen coordinates because getRawX and getRawY are screen-relative.
            private boolean isViewTouched(MotionEvent paramAnonymousMotionEvent, View paramAnonymousView) {
                Rect localRect = new Rect();
                int[] arrayOfInt = new int[2];
                paramAnonymousView.getLocationOnScreen(arrayOfInt);
                int i = arrayOfInt[0];
                int j = i + paramAnonymousView.getWidth();
                int k = arrayOfInt[1];
                localRect.set(i, k, j, k + paramAnonymousView.getHeight());
                return localRect.contains((int) paramAnonymousMotionEvent.getRawX(), (int) paramAnonymousMotionEvent.getRawY());
            }
        };

        // init builds the GestureDetector from gestureListener, so it has to run after the
        // listener exists.
        init();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean ret = super.dispatchTouchEvent(ev);
        // Every event reaches the detector even when a child consumed it, so drags and flings work
        // over clickable items.
        ret |= gestureDetector.onTouchEvent(ev);

        getParent().requestDisallowInterceptTouchEvent(true);  //通知父控件事件的处理

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int dx = (int) (x - downX);
                int dy = (int) (y - downY);

                // The parent may take over only when vertical travel exceeds horizontal by at
                // least 50 px: dx 10, dy 70 qualifies; dx 30, dy 70 does not.
                if ((Math.abs(dx) + 50) <= Math.abs(dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);  //事件全部交给父控件处理
                }
                break;

        }
        return ret;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        //手动处理事件，让所以事件归自己处理，不再传递给父系
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                float dx = x - downX;
                float dy = y - downY;
                // Moves that favour either axis by more than 10 px are taken from the child: dx
                // 30, dy 5 intercepts, while dx 8, dy 12 falls through.
                if (Math.abs(dx) - 10 > Math.abs(dy)) {
                    return true;
                } else if (Math.abs(dx) < Math.abs(dy) - 10) {
                    return true;
                }
                break;

        }

        return super.onInterceptTouchEvent(event);

    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int buttom) {
        super.onLayout(changed, left, top, right, buttom);
        if (adapter == null)
            return;
        // State is reset but the old scroll is restored. Since lastScrollX is now 0, the delta is
        // -scrollX, so children are refilled from item 0 and shifted left. Example: scrollX 300 in
        // a 500 px view fills items up to a combined width of 800, laid out from x -300.
        if (dataChanged) {
            int scrollx = lastScrollX;
            init();
            removeAllViewsInLayout();
            scrollX = scrollx;
            dataChanged = false;
        }
        if (this.scroller.computeScrollOffset())
            this.scrollX = this.scroller.getCurrX();
        // Reaching a bound also stops the fling, so no further layouts are posted against the
        // edge.
        if (this.scrollX <= 0) {
            this.scrollX = 0;
            this.scroller.forceFinished(true);
        }
        if (this.scrollX >= this.maxScrollX) {
            this.scrollX = this.maxScrollX;
            this.scroller.forceFinished(true);
        }
        // Positive when content moves right, negative when it moves left; recycling, filling and
        // layout all use this delta so they agree on the final positions.
        int i = this.lastScrollX - this.scrollX;
        recycleOffscreenViews(i);
        fillViews(i);
        layoutChildren(i);
        this.lastScrollX = this.scrollX;
        // Each pass during a fling schedules the next one until the Scroller finishes.
        if (!this.scroller.isFinished())
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    private synchronized void resetView() {

        init();

        removeAllViewsInLayout();

        requestLayout();
    }

    /**
     * A child is recycled once its edge, shifted by the pending delta, leaves the view. Left
     * removals add their width to leftOffset so the remaining children stay in place.
     */
    private void recycleOffscreenViews(int paramInt) {
        View firstchild = getChildAt(0);
        while (firstchild != null && (firstchild.getRight() + paramInt <= 0)) {
            this.leftOffset += firstchild.getMeasuredWidth();
            this.recycledViews.offer(firstchild);
            removeViewInLayout(firstchild);
            this.firstVisibleIndex += 1;
            firstchild = getChildAt(0);
        }
        View localView2 = getChildAt(getChildCount() - 1);
        while ((localView2 != null) && (paramInt + localView2.getLeft() >= getWidth())) {
            recycledViews.offer(localView2);
            removeViewInLayout(localView2);
            lastVisibleIndex -= 1;
            localView2 = getChildAt(-1 + getChildCount());
        }

    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {

        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The new adapter must be non-null, since it is registered without a check.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(this.dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(this.dataSetObserver);

        resetView();
    }

    @Override
    public void setSelection(int paramInt) {

    }

    /**
     * Recreating the Scroller and GestureDetector drops any running fling or gesture.
     */
    private synchronized void init() {
        firstVisibleIndex = -1;
        lastVisibleIndex = 0;
        leftOffset = 0;
        lastScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    private void fillRight(int scolledWidth, int dx) {
        int right = scolledWidth;
        while (right + dx < getWidth() && lastVisibleIndex < adapter.getCount()) {
            View localView = adapter.getView(lastVisibleIndex, recycledViews.poll(), this);
            addAndMeasureChild(localView, -1);
            right += localView.getMeasuredWidth();
            // right + lastScrollX is the content's right edge in scroll coordinates. For example,
            // content 1200 px wide in a 500 px view gives a maximum scroll of 700.
            if (lastVisibleIndex == -1 + adapter.getCount())
                maxScrollX = (right + lastScrollX - getWidth());
            if (maxScrollX < 0)
                maxScrollX = 0;
            lastVisibleIndex += 1;
        }
    }

    private void addAndMeasureChild(View view, int j) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(view, j, params, true);
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(),
                MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(getHeight(),
                MeasureSpec.AT_MOST));
    }

    private void layoutChildren(int paramInt) {
        if (this.getChildCount() > 0) {
            // Shifts the first child by the delta; the others follow in sequence.
            this.leftOffset += paramInt;
            int j = this.leftOffset;
            for (int k = 0; k < this.getChildCount(); k++) {
                View localView = this.getChildAt(k);
                int l = localView.getMeasuredWidth();
                localView.layout(j, 0, j + l, localView.getMeasuredHeight());
                j += l + localView.getPaddingRight();
            }
        }
    }

    private void fillViews(int paramInt) {
        View localView1 = getChildAt(getChildCount() - 1);
        int right = 0;
        if (localView1 != null)
            right = localView1.getRight();

        fillRight(right, paramInt);

        View localView2 = getChildAt(0);
        int left = 0;
        if (localView2 != null)
            left = localView2.getLeft();

        fillLeft(left, paramInt);
    }

    private void fillLeft(int scrolledWidth, int dx) {
        int left = scrolledWidth;
        // Each prepended item lowers leftOffset by its width so it is laid out before the previous
        // first child.
        while ((left + dx > 0) && firstVisibleIndex >= 0) {
            View localView = adapter.getView(firstVisibleIndex, recycledViews.poll(), this);
            addAndMeasureChild(localView, 0);
            left -= localView.getMeasuredWidth();
            firstVisibleIndex -= 1;
            leftOffset -= localView.getMeasuredWidth();
        }
    }

    protected boolean handleDown(MotionEvent ev) {
        scroller.forceFinished(true);
        return true;
    }

    protected boolean handleFling(MotionEvent event1, MotionEvent event2,
                                  float velocityX, float velocityY) {
        synchronized (this) {
            // Negated so that a rightward fling lowers scrollX; the Scroller keeps the result
            // between 0 and maxScrollX.
            this.scroller.fling(this.scrollX, 0, (int) -velocityX, 0, 0, this.maxScrollX, 0, 0);
        }
        requestLayout();
        return true;
    }
}
