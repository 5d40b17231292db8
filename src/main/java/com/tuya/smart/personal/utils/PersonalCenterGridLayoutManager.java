/*
 * A GridLayoutManager that behaves like its parent but logs any exception thrown while laying out
 * children before passing it on. The constructors only forward to the matching GridLayoutManager
 * ones.
 */
package com.tuya.smart.personal.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;

public class PersonalCenterGridLayoutManager extends GridLayoutManager {

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            L.e("SpanResolver", "error happen:" + e.getLocalizedMessage());
            // The same exception is rethrown, so layout failures still reach RecyclerView. The
            // only addition is the log line under the tag SpanResolver.
            throw e;
        }
    }

    public PersonalCenterGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public PersonalCenterGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public PersonalCenterGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

}
