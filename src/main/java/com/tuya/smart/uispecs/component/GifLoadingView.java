package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The UI kit's loading animation: an indeterminate spinner. */
public class GifLoadingView extends ProgressBar {
    public GifLoadingView(Context context) {
        this(context, null);
    }

    public GifLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
