/*
 * Rewraps a screen's view for a tablet layout. modify builds a vertical LinearLayout and moves the
 * action bar out of the saved view to the top of that container. It then adds the saved view below
 * as a centered column whose width is scaled from the longer screen side and whose height fills
 * the container. The container gets the theme background color.
 */
package com.tuya.smart.activator.ui.body.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tuya.smart.activator.ui.body.R;
import com.syteno.stencil.base.activity.PadStyleAdapter;

public class DefaultPadStyleAdapter implements PadStyleAdapter {
    /**
     * @param parent parent container
     * @param child  child view content
     * @param w      pad mode, the default child width
     * @param h      pad mode, the child height (full screen)
     */
    protected void addViewToContainer(Context context, LinearLayout parent, View child, int w, int h) {
        LinearLayout.LayoutParams params;
        // A child without layout params gets fresh ones. Otherwise its params are copied and then
        // overridden, so the height is always MATCH_PARENT whatever h is.
        if (child.getLayoutParams() == null) {
            params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            params = new LinearLayout.LayoutParams(child.getLayoutParams());
            params.width = w;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        params.gravity = Gravity.CENTER;
        parent.setBackgroundColor(context.getResources().getColor(R.color.ty_theme_color_b1));
        parent.addView(child, params);
    }

    @Override
    public View modify(Context context, @NonNull View savedView) {
        LinearLayout parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setGravity(Gravity.CENTER_HORIZONTAL);
        //action bar
        View actionBar = savedView.findViewById(R.id.action_bar_layout);
        // The action bar must be detached from its current parent before it is added here, because
        // a view cannot have two parents.
        if (actionBar != null && actionBar.getParent() != null) {
            ((ViewGroup) actionBar.getParent()).removeView(actionBar);
            parent.addView(actionBar);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The column width is 375/1024 of the longer screen side, multiplied before dividing to
        // keep integer precision. For a 2048x1536 screen, 375*2048/1024 = 750 px.
        int contentWidth = 375 * Math.max(dm.widthPixels, dm.heightPixels) / 1024;
        // The shorter screen side, 1536 px on a 2048x1536 screen, is passed as the height
        // argument.
        int contentHeight = Math.min(dm.widthPixels, dm.heightPixels);
        addViewToContainer(context, parent, savedView, contentWidth, contentHeight);
        return parent;
    }
}
