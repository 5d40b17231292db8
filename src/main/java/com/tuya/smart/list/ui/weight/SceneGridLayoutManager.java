/*
 * A GridLayoutManager that logs any exception raised while laying out children under the
 * "SpanResolver" tag and then rethrows it, so the failure still reaches the caller. Its
 * constructors pass straight through to the superclass.
 */
package com.tuya.smart.list.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.common.utils.L;

public class SceneGridLayoutManager extends GridLayoutManager {
    public SceneGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            L.e("SpanResolver", "Error happened:" + e.getLocalizedMessage());
            // Rethrowing after the log keeps the caller-visible behaviour the same as the
            // superclass.
            throw e;
        }
    }

    public SceneGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SceneGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
