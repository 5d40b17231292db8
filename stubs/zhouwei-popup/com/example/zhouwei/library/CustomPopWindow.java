// Stand-in for the zhouwei custom popup window library (not served): a PopupWindow around the given
// view that dims the activity behind it while it shows. Only the members the app calls, under the
// library's names.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CustomPopWindow {
    private final Context context;
    private final PopupWindow window;
    private final boolean dimBackground;
    private final float dimAlpha;

    CustomPopWindow(PopupWindowBuilder builder) {
        context = builder.context;
        dimBackground = builder.dimBackground;
        dimAlpha = builder.dimAlpha;
        window = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /** Shows the popup below the anchor, moved by the offsets. */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (dimBackground) {
            setBackgroundAlpha(dimAlpha);
        }
        window.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** Closes the popup; the activity behind it is lit again. */
    public void dissmiss() {
        window.dismiss();
    }

    private void setBackgroundAlpha(float alpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /** Builds the popup: its content view, whether the activity behind is dimmed, and how much. */
    public static class PopupWindowBuilder {
        private final Context context;
        private View view;
        private boolean dimBackground;
        private float dimAlpha = 1f;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            this.dimAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
