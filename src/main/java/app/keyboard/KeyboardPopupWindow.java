/*
 * Measures the soft keyboard with an invisible popup window that resizes for the keyboard while
 * the activity itself does not. On each global layout of the popup content, the bottom of its
 * visible frame is subtracted from the display height. When that result differs from the previous
 * one, it is stored for the current orientation and passed to the one listener. showPopup needs
 * the activity content to be attached to a window, and release detaches the listener and drops
 * every reference.
 */
package app.keyboard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.calvito.v4.commonsdk.R;
import logging.core.Logger2;

public class KeyboardPopupWindow extends PopupWindow {
    /**
     * The activity's content view, used as the parent for showAtLocation.
     */
    private View anchorView;
    private Activity activity;
    private View contentView;
    private KeyboardHeightListener listener;
    /**
     * The last nonzero height seen in each orientation.
     */
    private int portraitKeyboardHeight;
    private int landscapeKeyboardHeight;
    /**
     * Starting at 0 means an initial layout with no keyboard reports nothing.
     */
    private int lastKeyboardHeight = 0;


    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // contentView is null after release, so late layout callbacks are ignored.
            if (contentView != null) {
                handleGlobalLayout();
            }
        }
    };

    public KeyboardPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(contentView);
        // ADJUST_RESIZE makes this popup's visible frame shrink by the keyboard's height, which is
        // what handleGlobalLayout measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);//Activity 的内容视图
        // A width of 0 draws nothing over the activity, while MATCH_PARENT height lets the frame
        // reach down to the keyboard's top.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    public void handleGlobalLayout() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // For example, a 2000 px display with a visible bottom of 1200 gives 800; with no keyboard
        // the bottom equals the display height and the result is 0.
        int keyboardHeight = screenSize.y - rect.bottom;
        if (lastKeyboardHeight == keyboardHeight) {
            //高度未变化，不做处理
        } else {
            lastKeyboardHeight = keyboardHeight;
            Logger2.debug("handleOnGlobalLayout:" + keyboardHeight);
            // A height of 0 is reported the same way in either orientation.
            if (keyboardHeight == 0) {
                notifyListener(0, orientation);
            } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitKeyboardHeight = keyboardHeight;
                notifyListener(keyboardHeight, orientation);
            } else {
                landscapeKeyboardHeight = keyboardHeight;
                notifyListener(keyboardHeight, orientation);
            }
        }
    }

    public void release() {
        dismiss();
        // The layout listener is removed before contentView is set to null, because that view's
        // observer is still needed to remove it.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
        activity = null;
        anchorView = null;
        contentView = null;
    }

    public void showPopup() {
        try {
            if (!isShowing()) {
                // Without a window token the content is not attached yet, so the method returns
                // without showing the popup.
                if (anchorView.getWindowToken() == null) {
                    return;
                }
                // A transparent background keeps the popup from drawing anything visible.
                setBackgroundDrawable(new ColorDrawable(0));
                showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
            }
        } catch (Exception e) {
            // Any failure while showing is printed and swallowed, so callers never see it.
            e.printStackTrace();
        }
    }

    public void hidePopup() {
        // Clearing the listener first means layout passes triggered by dismissing send no heights.
        listener = null;
        dismiss();
    }

    public void setKeyboardListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when no listener is set, for example after hidePopup or release.
     */
    private void notifyListener(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onHeightChanged(keyboardHeight, orientation);
        }
    }
}
