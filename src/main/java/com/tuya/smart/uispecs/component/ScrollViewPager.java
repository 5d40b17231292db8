package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older UI spec's name of the UI kit's view pager (com.tuya.smart.widget.pager.ScrollViewPager).
 */
public class ScrollViewPager extends com.tuya.smart.widget.pager.ScrollViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
