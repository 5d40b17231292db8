package com.tuya.smart.uispecs.component.tab;

import android.content.Context;
import android.util.AttributeSet;

import com.tuya.smart.widget.TYTabs;

/**
 * The older UI spec's tab strip: the UI kit's TYTabs.
 */
public class PagerTab extends TYTabs {

    public PagerTab(Context context) {
        super(context);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
