/*
 * A ScrollView whose scrolling can be switched off at runtime through setCanScroll; it scrolls by
 * default.
 */
package cn.calvito.v4.commonres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    boolean canScroll = true;

    public MyScrollView(Context context) {
        super(context);
    }

    /**
     * When disabled, both methods return false. The view then neither steals touches from its
     * children nor consumes drags itself, so events are left to children and parents.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //是否可以滑动
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //是否可以滑动
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
