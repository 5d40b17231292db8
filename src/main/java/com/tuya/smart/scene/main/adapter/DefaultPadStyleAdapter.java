/*
 * Wraps a page for wide screens. It builds a vertical LinearLayout and lifts the action bar out of
 * the page so it sits on top. It then adds the page below at a width scaled from the screen's
 * longer side, centred horizontally and filling the remaining height on a theme background colour.
 */
package com.tuya.smart.scene.main.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tuya.smart.scene.biz.api.R;
import com.syteno.stencil.base.activity.PadStyleAdapter;

public class DefaultPadStyleAdapter implements PadStyleAdapter {

    /**
     * Starts from the view's existing layout params when it has any, then always forces the given
     * width and a MATCH_PARENT height, centred.
     */
    protected void addViewToContainer(Context context, LinearLayout container, View innerView, int width, int heightPix){
        LinearLayout.LayoutParams containerLp;
        if(innerView.getLayoutParams()==null){
            containerLp = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        }else {
            containerLp = new LinearLayout.LayoutParams(innerView.getLayoutParams());
            containerLp.width = width;
            containerLp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        }
        containerLp.gravity = Gravity.CENTER;
        container.setBackgroundColor(context.getResources().getColor(R.color.ty_theme_color_b1));
        container.addView(innerView, containerLp);
    }

    @Override
    public View modify(Context context, @NonNull View innerView) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // If the page has no action bar with this id, only the page itself is placed in the
        // wrapper.
        View actionBarContainer = innerView.findViewById(R.id.action_bar_layout);
        // The bar must be detached from its current parent first, because adding a view that still
        // has a parent throws IllegalStateException.
        if(actionBarContainer != null && actionBarContainer.getParent() != null){
            ((ViewGroup)actionBarContainer.getParent()).removeView(actionBarContainer);
            linearLayout.addView(actionBarContainer);
        }
        //获取屏幕宽高
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int maxScreenSize = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        int minScreenSize = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Takes 375/1024 of the longer side, whatever the orientation; a 2048-pixel long side
        // gives 2048*375/1024 = 750 pixels. Multiplying before dividing keeps the integer result
        // exact.
        int width = maxScreenSize * 375 / 1024;
        addViewToContainer(context, linearLayout, innerView, width, minScreenSize);
        return linearLayout;
    }
}
