/*
 * Reworks a page's content view for large screens into a vertical LinearLayout that keeps the
 * toolbar top view above a centred, narrower content column on a themed background. modify builds
 * the wrapper and moves the top view into it, then addViewToContainer sizes the content and adds
 * it.
 */
package com.tuya.smart.jsbridge.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tuya.smart.jsbridge.R;
import com.syteno.stencil.base.activity.PadStyleAdapter;

public class DefaultPadStyleAdapter implements PadStyleAdapter {
    protected void addViewToContainer(Context context, LinearLayout linearLayout, View contentView, int width, int height) {
        LinearLayout.LayoutParams lp;
        // Existing layout params are copied so margins survive, but width and height are always
        // overwritten.
        if (contentView.getLayoutParams() == null) {
            lp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            lp = new LinearLayout.LayoutParams(contentView.getLayoutParams());
            lp.width = width;
            lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        lp.gravity = Gravity.CENTER;
        linearLayout.setBackgroundColor(context.getResources().getColor(R.color.ty_theme_color_b6));
        linearLayout.addView(contentView, lp);
    }

    @Override
    public View modify(Context context, @NonNull View contentView) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(lp);
        View topView = contentView.findViewById(R.id.hy_toolbar_top_view);
        // The top view is detached from its old parent first because a View can only have one
        // parent and addView would otherwise fail.
        if (topView != null && topView.getParent() != null) {
            ((ViewGroup) topView.getParent()).removeView(topView);
            linearLayout.addView(topView);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taking the min and max makes the result the same in portrait and landscape.
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        int height = Math.max(dm.widthPixels, dm.heightPixels);
        // The column width is the long side scaled by 375/1024; for a 2048-pixel long side, 2048 *
        // 375 = 768000, and 768000 / 1024 gives 750 pixels, with the multiplication done first to
        // avoid integer truncation.
        addViewToContainer(context, linearLayout, contentView, height * 375 / 1024, width);
        return linearLayout;
    }
}
