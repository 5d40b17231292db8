/*
 * Wraps a given view in a new FrameLayout, white unless a colour is passed in, and centers the
 * view at a fixed pad popup size. modify derives width and height from the display metrics, and
 * addViewToContainer applies them. The rule is the same as in PadUtil: a 2048x1536 display gives
 * width 375*2048/1024 = 750, margin 80*1536/768 = 160 and height 1536 - 2*160 = 1216.
 */
package com.syteno.stencil.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import androidx.annotation.NonNull;

public class PadFrameLayoutWrapper implements PadStyleAdapter {
    /**
     * Painted on the container each time a view is added; white unless the one-argument
     * constructor sets it.
     */
    private int defaultBackgroundColor = Color.WHITE;


    public PadFrameLayoutWrapper() {

    }

    public PadFrameLayoutWrapper(int defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    protected void addViewToContainer(Context context, FrameLayout container, View originView, int width, int margin, int hight) {
        LayoutParams params;
        // If the view already has params, a FrameLayout copy is built from them before width and
        // height are overwritten; otherwise fresh params of that size are made.
        if (originView.getLayoutParams() == null) {
            params = new LayoutParams(width, hight);
        } else {
            params = new LayoutParams(originView.getLayoutParams());
            params.width = width;
            params.height = hight;
        }
        params.gravity = Gravity.CENTER;
        container.setBackgroundColor(defaultBackgroundColor);
        container.addView(originView, params);
    }

    @Override
    public View modify(@NonNull Context context, @NonNull View originView) {
        FrameLayout container = new FrameLayout(context);
        // Orientation does not change the result: the long side of the display drives the width
        // and the short side the height.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //弹窗宽度：保留左右边距 白天界面/弹窗窗口宽度=375/1024
        int width = 375 * Math.max(dm.widthPixels, dm.heightPixels) / 1024;
        //计算上下边距 间距与屏幕高度比为 80/768
        int margin = 80 * Math.min(dm.widthPixels, dm.heightPixels) / 768;
        //窗口高度
        int hight = Math.min(dm.widthPixels, dm.heightPixels) - 2 * margin;
        addViewToContainer(context, container, originView, width, margin, hight);
        return container;
    }

}
