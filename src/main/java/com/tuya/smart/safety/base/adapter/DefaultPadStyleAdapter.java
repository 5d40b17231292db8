/*
 * Wraps a page's root view for a pad-sized screen. modify builds a vertical, horizontally centred
 * LinearLayout, moves the page's action bar (if found) to the top of it, and addViewToContainer
 * then adds the page below with a fixed width taken from the screen's long side and the full
 * container height.
 */
package com.tuya.smart.safety.base.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tuya.smart.personal.R;
import com.syteno.stencil.base.activity.PadStyleAdapter;

public class DefaultPadStyleAdapter implements PadStyleAdapter {

    /**
     * Copies any existing layout params so margins are kept, then forces the given width and a
     * MATCH_PARENT height; the container background is also set here.
     */
    protected void addViewToContainer(Context context, LinearLayout containerView, View v,
                                      int widthPx, int originalHeight) {

        LinearLayout.LayoutParams lp;

        if (v.getLayoutParams() == null) {
            lp = new LinearLayout.LayoutParams(widthPx , LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(v.getLayoutParams());
            lp.width = widthPx;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        lp.gravity = Gravity.CENTER;
        containerView.setBackgroundColor(context.getResources().getColor(R.color.ty_theme_color_b6));
        containerView.addView(v, lp);
    }

    @Override
    public View modify(Context context, @NonNull View v) {

        LinearLayout containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setGravity(Gravity.CENTER_HORIZONTAL);

        // 标题栏被移到了前面，有标题栏的应用需要做个处理
        View titleView = v.findViewById(R.id.action_bar_layout);
        // The title view has to be detached from its current parent first, because a view can have
        // only one parent and addView would otherwise fail.
        if (titleView != null && titleView.getParent() != null) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
            containerView.addView(titleView);
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // 获取屏幕长短边的像素值
        int longPixels = Math.max(dm.widthPixels, dm.heightPixels);
        int shortPixels = Math.min(dm.widthPixels, dm.heightPixels);

        // 内容页宽度按屏幕长边的 375/1024 计算
        int shortPageWidth = (375 * longPixels / 1024);
        addViewToContainer(context, containerView, v, shortPageWidth, shortPixels);
        return containerView;
    }
}
