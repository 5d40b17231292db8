// Stand-in for the zhouwei custom popup window library (not served): a PopupWindow around the given
// view that dims the activity behind it while it shows. Only the members the app calls, under the
// names it calls them by.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class OooO00o {
    private final Context context;
    private final PopupWindow window;
    private final boolean dimBackground;
    private final float dimAlpha;

    OooO00o(OooO0OO_2 builder) {
        context = builder.context;
        dimBackground = builder.dimBackground;
        dimAlpha = builder.dimAlpha;
        window = new PopupWindow(builder.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /** Shows the popup below the anchor, moved by the offsets. */
    public OooO00o OooO00o(View anchor, int xOff, int yOff) {
        if (dimBackground) {
            setBackgroundAlpha(dimAlpha);
        }
        window.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** Closes the popup; the activity behind it is lit again. */
    public void OooO00o() {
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
    public static class OooO0OO_2 {
        private final Context context;
        private View view;
        private boolean dimBackground;
        private float dimAlpha = 1f;

        public OooO0OO_2(Context context) {
            this.context = context;
        }

        public OooO0OO_2 OooO00o(View view) {
            this.view = view;
            return this;
        }

        public OooO0OO_2 OooO00o(boolean dimBackground) {
            this.dimBackground = dimBackground;
            return this;
        }

        public OooO0OO_2 OooO00o(float alpha) {
            this.dimAlpha = alpha;
            return this;
        }

        public OooO00o OooO00o() {
            return new OooO00o(this);
        }
    }
}
