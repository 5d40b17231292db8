/*
 * Adapts a PopupWindow shown below an anchor view to IPopView. PopupWindow offers no show
 * callback, so the show listener is kept in a field and called by show right after showAsDropDown.
 * The dismiss listener is registered on the window and reports the crowd-out flag that dismiss
 * stores just before closing it.
 */
package com.tuya.smart.homepage.popview.api.view;

import android.view.View;
import android.widget.PopupWindow;

import com.tuya.smart.homepage.popview.api.IPopView;
import com.tuya.smart.homepage.popview.api.OnPopViewDismissListener;
import com.tuya.smart.homepage.popview.api.OnPopViewShowListener;

public class PopUpView implements IPopView {

    /**
     * Last value given to dismiss, false at first, read by the window's dismiss callback.
     */
    private boolean isCrowdOut;
    private PopupWindow mPopupWindow;
    private OnPopViewShowListener mOnPopViewShowListener;
    private View anchor;

    public PopUpView(PopupWindow popupWindow, View anchor) {
        this.mPopupWindow = popupWindow;
        this.anchor = anchor;
    }

    @Override
    public void setOnShowListener(OnPopViewShowListener listener) {
        if (mPopupWindow != null) {
            // Kept only when a window exists; show calls it itself.
            mOnPopViewShowListener = listener;
        }
    }

    @Override
    public void setOnDismissListener(final OnPopViewDismissListener listener) {
        if (mPopupWindow != null) {
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    listener.onDismiss(isCrowdOut);
                }
            });
        }
    }

    @Override
    public void show() {
        // Both the window and the anchor are required; if either is null nothing is shown and the
        // show listener is not called.
        if (mPopupWindow != null && anchor != null) {
            mPopupWindow.showAsDropDown(anchor);

            if (mOnPopViewShowListener != null) {
                mOnPopViewShowListener.onShow();
            }
        }
    }

    @Override
    public void dismiss(boolean isCrowdOut) {
        // Set before dismissing so the dismiss callback sees the new value.
        this.isCrowdOut = isCrowdOut;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public boolean isCanShow() {
        // Always true, without checking the window or the anchor.
        return true;
    }
}
