/*
 * Wraps a page's content view for large screens: the action bar is lifted into a vertical
 * container and the content is added below it as a fixed-width column centered horizontally, with
 * a background color on the container.
 */
package com.tuya.smart.login.base.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tuya.smart.login.R;
import com.syteno.stencil.base.activity.PadStyleAdapter;

/**
 * @see PadStyleAdapter
 */
public class DefaultPadStyleAdapter implements PadStyleAdapter {

    /**
     * Color resource id; -1 means none was given and is replaced by the b6 theme color on first
     * use.
     */
    private int mBgColorRes = -1;

    protected void addViewToContainer(Context context, LinearLayout contentLayouts, View view, int viewWidth, int parentHeight) {
        LinearLayout.LayoutParams params;
        // A view with no layout params gets new ones; otherwise its params are the starting point
        // and width and height are overridden.
        if (view.getLayoutParams() == null) {
            params = new LinearLayout.LayoutParams(viewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            params = new LinearLayout.LayoutParams(view.getLayoutParams());
            params.width = viewWidth;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        params.gravity = Gravity.CENTER;

        // 未指定背景色时默认使用 b6
        if (mBgColorRes == -1) {
            // The default is written back to the field, so later calls also use it.
            mBgColorRes = R.color.ty_theme_color_b6;
        }
        contentLayouts.setBackgroundColor(context.getResources().getColor(mBgColorRes));
        contentLayouts.addView(view, params);
    }

    public DefaultPadStyleAdapter(int mBgColorRes) {
        this.mBgColorRes = mBgColorRes;
    }

    public DefaultPadStyleAdapter() {
    }

    @Override
    public View modify(Context context, @NonNull View contentView) {
        LinearLayout contentLayouts = new LinearLayout(context);
        contentLayouts.setOrientation(LinearLayout.VERTICAL);
        contentLayouts.setGravity(Gravity.CENTER_HORIZONTAL);

        // 获取到 action_bar_layout 并单独添加到最外层
        View actionBarLayout = contentView.findViewById(R.id.action_bar_layout);
        // Only a bar that has a parent is moved; a view cannot be added to the container while
        // another parent still holds it.
        if (actionBarLayout != null && actionBarLayout.getParent() != null) {
            // 从原始view中脱离，然后在contentLayouts 重新add
            ((ViewGroup) actionBarLayout.getParent()).removeView(actionBarLayout);
            contentLayouts.addView(actionBarLayout);
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        int max = Math.max(metrics.widthPixels, metrics.heightPixels);
        int min = Math.min(metrics.widthPixels, metrics.heightPixels);
        // 宽度按长边的 375/1024 计算
        int viewWidth = 375 * max / 1024;

        addViewToContainer(context, contentLayouts, contentView, viewWidth, min);
        return contentLayouts;
    }
}
