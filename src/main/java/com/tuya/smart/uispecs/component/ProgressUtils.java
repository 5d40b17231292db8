package com.tuya.smart.uispecs.component;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.utils.ToastUtil;

/**
 * Loading views of the bundles: one full-page (blocking) and one in-page (cancelable by back)
 * spinner at a time, and plain loading dialogs the caller keeps.
 */
public class ProgressUtils {

    private static Dialog sFullPage;
    private static Dialog sInPage;

    public static void showLoadingViewFullPage(Context context) {
        showLoadingViewFullPage(context, null);
    }

    public static void showLoadingViewFullPage(Context context, int resId) {
        showLoadingViewFullPage(context, context.getString(resId));
    }

    public static void showLoadingViewFullPage(Context context, String msg) {
        hideLoadingViewFullPage();
        sFullPage = show(context, msg, false);
    }

    public static void hideLoadingViewFullPage() {
        sFullPage = dismiss(sFullPage);
    }

    public static void showLoadViewInPage(Context context) {
        showLoadViewInPage(context, null);
    }

    public static void showLoadViewInPage(Context context, String msg) {
        hideLoadingViewInPage();
        sInPage = show(context, msg, true);
    }

    public static void hideLoadingViewInPage() {
        sInPage = dismiss(sInPage);
    }

    /**
     * A shown loading dialog that the caller dismisses.
     */
    public static Dialog showLoadingDialog(Context context) {
        return show(context, null, false);
    }

    public static void showSuccView(Context context, String msg) {
        ToastUtil.showToast(context, msg);
    }

    /**
     * @return true when a full-page loading view shows: the listener is told when it goes
     */
    public static boolean setFullLoadingViewDismissListener(DialogInterface.OnDismissListener listener) {
        if (sFullPage != null && sFullPage.isShowing()) {
            sFullPage.setOnDismissListener(listener);
            return true;
        }
        return false;
    }

    private static Dialog show(Context context, String msg, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    private static Dialog dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        return null;
    }
}
