/*
 * Builds a dialog that fills the window, sits at the bottom and slides in and out. The constructor
 * applies a popup style and runs init. init drops the title, lets the subclass build its content
 * through onCreate, then sets the window's size, gravity, animation and transparent background. On
 * a pad, setContentView with a layout id wraps the inflated layout in a pad container instead of
 * using it directly. Subclasses choose whether that container keeps its dialog height or lets the
 * content wrap.
 */
package com.tuya.smart.netpool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.tuya.smart.netpool.R;
import com.syteno.stencil.base.activity.PadFrameLayoutWrapper;
import com.syteno.stencil.utils.PadUtil;

public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.Uispecs_PopupWindow_Dialog);
        init();
    }

    protected void init() {
        Window window = getWindow();
        // requestFeature must run before any content is set, which is why it comes ahead of
        // onCreate; Android throws if a feature is requested after setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // create view
        onCreate();
        // The decor view's padding is cleared so the MATCH_PARENT size below really reaches the
        // window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.BottomInAndOutStyle;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    protected abstract void onCreate();

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (PadUtil.isPad()) {
            // Inflated with no parent because the pad wrapper supplies its own container and
            // layout params.
            View view = getLayoutInflater().inflate(layoutResID, null);
            View padView = new SimpleWrapper(constrainHeightOnPad()).modify(getContext(), view);
            padView.setBackgroundColor(Color.TRANSPARENT);
            // This resolves to the View overload of setContentView, not the int overload above, so
            // it does not recurse.
            setContentView(padView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * Subclasses return false to let the content wrap its own height on a pad instead of taking
     * the wrapper's dialog height.
     */
    protected boolean constrainHeightOnPad() {
        return true;
    }

    private static class SimpleWrapper extends PadFrameLayoutWrapper {
        private boolean constrainHeight;
        public SimpleWrapper(boolean constrainHeight) {
            this.constrainHeight = constrainHeight;
        }
        @Override
        protected void addViewToContainer(Context context, FrameLayout parent, View contentView, int layoutResId, int dialogWidth, int dialogHeight) {
            // When false, only the height is swapped for WRAP_CONTENT; the width passed by the
            // wrapper is kept.
            if (constrainHeight) {
                super.addViewToContainer(context, parent, contentView, layoutResId, dialogWidth, dialogHeight);
            } else {
                super.addViewToContainer(context, parent, contentView, layoutResId, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
