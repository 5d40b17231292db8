/*
 * Wraps a content view in a new vertical, horizontally centred LinearLayout: modify moves the
 * view's action bar, if present, to the top of the wrapper, then addViewToContainer appends the
 * content with full height and a width scaled from the screen's longer side.
 */
package com.tuya.smart.scene.edit.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tuya.smart.scene.biz.ui.R;
import com.syteno.stencil.base.activity.PadStyleAdapter;

public class DefaultPadStyleAdapter implements PadStyleAdapter {

    protected void addViewToContainer(Context context, LinearLayout rootLL, View view, int baseWidth, int baseHeight) {
        LinearLayout.LayoutParams rlp;
        if (view.getLayoutParams() == null)
            rlp = new LinearLayout.LayoutParams(baseWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        else {
            rlp = new LinearLayout.LayoutParams(view.getLayoutParams());
            rlp.width = baseWidth;
            rlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        rlp.gravity = Gravity.CENTER;
        rootLL.setBackgroundColor(context.getResources().getColor(R.color.ty_theme_color_b1));
        rootLL.addView(view, rlp);
    }

    @Override
    public View modify(Context context, @NonNull View view) {
        LinearLayout rootLL = new LinearLayout(context);
        rootLL.setOrientation(LinearLayout.VERTICAL);
        rootLL.setGravity(Gravity.CENTER_HORIZONTAL);

        View topBar = view.findViewById(R.id.action_bar_layout);
        // The bar must leave its old parent first, since addView throws for a child that already
        // has one; adding it before the content puts it on top.
        if (topBar != null && topBar.getParent() != null) {
            ((ViewGroup) topBar.getParent()).removeView(topBar);
            rootLL.addView(topBar);
        }

        int widthRatio = 375;
        int heightRatio = 1024;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Multiplying before dividing keeps integer precision: a longer side of 2048 px gives 375
        // * 2048 / 1024 = 750, while 375 / 1024 alone would be 0.
        int baseWidth = widthRatio * Math.max(dm.widthPixels, dm.heightPixels) / heightRatio;
        int baseHeight = Math.min(dm.widthPixels, dm.heightPixels);

        addViewToContainer(context, rootLL, view, baseWidth, baseHeight);
        return rootLL;
    }
}
