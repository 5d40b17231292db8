package com.tuya.smart.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The one loading dialog the bundles show while they wait: showLoading replaces the one showing.
 */
public class ProgressUtil {

    private static Dialog sLoading;

    public static void showLoading(Context context, String msg) {
        hideLoading();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        sLoading = getSimpleProgressDialog(context, msg, null);
        sLoading.show();
    }

    public static void showLoading(Context context, int resId) {
        showLoading(context, context.getString(resId));
    }

    public static boolean isShowLoading() {
        return sLoading != null && sLoading.isShowing();
    }

    public static void hideLoading() {
        if (sLoading != null) {
            if (sLoading.isShowing()) {
                sLoading.dismiss();
            }
            sLoading = null;
        }
    }

    /**
     * A spinner dialog with the message, cancelable only when a cancel listener is given; not
     * shown yet.
     */
    public static Dialog getSimpleProgressDialog(Context context, String msg, DialogInterface.OnCancelListener cancelListener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelListener != null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
