package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for MPAndroidChart's chart view (the library is not served): the view group a chart
 * marker is drawn on. Only what the marker uses: it is a view group of its own size.
 */
public abstract class Chart<T> extends ViewGroup {
    public Chart(Context context) {
        super(context);
    }
}
