/*
 * Shows an error tip as a dialog. show accepts only a live Activity context, gets the Dialog from
 * the subclass's generateDialog, and hooks its dismiss so the bean's showing flag is cleared and
 * the bean's listener runs. dismiss closes the most recently created dialog if it is still
 * visible.
 */
package com.tuya.smart.network.error.handler.view.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.network.error.handler.bean.ErrorTipBean;
import com.tuya.smart.network.error.handler.listener.OnErrorTipDismissListener;
import com.tuya.smart.network.error.handler.view.IErrorUI;

public abstract class BaseDialogErrorUI implements IErrorUI {

    private static final String TAG = "BaseDialogErrorUI";
    private Dialog mDialog;
    private OnErrorTipDismissListener mDismissListener;

    protected abstract Dialog generateDialog(Context context, ErrorTipBean tipBean);

    @Override
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean show(Context context, final ErrorTipBean tipBean) {
        // A dialog needs an Activity window, so any other context, or an Activity that is
        // finishing or destroyed, makes show return false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                L.w(TAG, "your activity is not running now");
                return false;
            }
        } else {
            return false;
        }
        // Each call replaces the stored listener and dialog, so dismiss reaches only the dialog
        // from the latest show.
        mDismissListener = tipBean.getDismissListener();

        mDialog = generateDialog(context, tipBean);
        if (mDialog == null) {
            L.w(TAG, "the error dialog got null from #generateDialog");
            return false;
        }

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tipBean.setShowing(false);
                if (mDismissListener != null) {
                    mDismissListener.onDismiss();
                }
            }
        });

        // Guards against calling show on a dialog that generateDialog returned already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        return true;
    }
}
