/*
 * Adapts an Android Dialog to IPopView by forwarding show and dismiss to the dialog and wrapping
 * the pop-view listeners in the dialog's own show and dismiss callbacks. The crowd-out flag given
 * to dismiss is kept in a field so that the dismiss callback, which fires later, can report it. A
 * null dialog turns each call into a no-op.
 */
package com.tuya.smart.homepage.popview.api.view;

import android.app.Dialog;
import android.content.DialogInterface;

import com.tuya.smart.homepage.popview.api.IPopView;
import com.tuya.smart.homepage.popview.api.OnPopViewDismissListener;
import com.tuya.smart.homepage.popview.api.OnPopViewShowListener;

public class DialogPopView implements IPopView {

    /**
     * Holds the value last passed to dismiss and starts false, so a dismissal not made through
     * dismiss reports whatever was stored before.
     */
    private boolean isCrowdOut;
    private Dialog mDialog;

    public DialogPopView(Dialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void setOnShowListener(final OnPopViewShowListener listener) {
        // A null listener registers nothing, so any callback already set on the dialog stays in
        // place.
        if (mDialog != null && listener != null) {
            mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    listener.onShow();
                }
            });
        }
    }

    @Override
    public void setOnDismissListener(final OnPopViewDismissListener listener) {
        if (mDialog != null && listener != null) {
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Reads the field when the dialog is dismissed, not when the listener is
                    // registered.
                    listener.onDismiss(isCrowdOut);
                }
            });
        }
    }

    @Override
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void dismiss(boolean isCrowdOut) {
        // Must be stored before mDialog.dismiss(), because the dismiss callback reads this field.
        this.isCrowdOut = isCrowdOut;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean isCanShow() {
        // False when there is no dialog or no owner activity, and while that activity is
        // finishing.
        if (mDialog == null || mDialog.getOwnerActivity() == null) {
            return false;
        }
        return !mDialog.getOwnerActivity().isFinishing();
    }
}
