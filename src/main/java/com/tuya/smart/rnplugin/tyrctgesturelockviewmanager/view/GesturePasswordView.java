/*
 * Hosts the gesture grid as a square FrameLayout whose side comes from the width spec. On the
 * first measure it creates a ContentView, adds that view's Drawl, and then adds the grid on top of
 * it. A callback stored before that point is forwarded once the grid exists.
 */
package com.tuya.smart.rnplugin.tyrctgesturelockviewmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GesturePasswordView extends FrameLayout {

    private ContentView content;

    private Drawl.GestureCallBack mCallBack;

    public GesturePasswordView(@NonNull Context context) {
        super(context);
    }

    public GesturePasswordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentView getContent() {
        return content;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Adds the Drawl before the ContentView. FrameLayout draws later children on top, so the
        // nodes draw over the Drawl. getDrawl also creates mDrawl here, before ContentView's first
        // layout needs it.
        if (content == null) {
            content = new ContentView(getContext());
            Drawl drawl = content.getDrawl();
            addView(drawl);
            addView(content);
            content.setGestureCallBack(mCallBack);
        }

        if (content != null) {
            content.measure(widthMeasureSpec, widthMeasureSpec);
        }

        int width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(width, width);
    }

    /**
     * Stores the callback so it is not lost when it arrives before the first measure. It is
     * forwarded right away only if the grid already exists.
     */
    public void setGestureCallBack(Drawl.GestureCallBack callBack) {
        mCallBack = callBack;
        if (content != null) {
            content.setGestureCallBack(callBack);
        }
    }
}
