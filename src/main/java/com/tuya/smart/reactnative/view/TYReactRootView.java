package com.tuya.smart.reactnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a React Native root view is mounted in.
 */
public class TYReactRootView extends FrameLayout {

    public TYReactRootView(Context context) {
        super(context);
    }

    public TYReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
