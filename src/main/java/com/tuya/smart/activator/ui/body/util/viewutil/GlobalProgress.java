/*
 * Holds app-wide loading dialogs in static fields. Only the full-page loading dialog is created,
 * shown and dismissed here; the other dialogs are just stored and returned through setters and
 * getters. showLoadingViewFullPage moves onto the main thread before building the dialog.
 * fullPageLoadingShow reuses a dialog that is still showing rather than adding a second one.
 * hideLoadingViewFullPage dismisses the dialog only while its host activity is alive, then always
 * clears the field.
 */
package com.tuya.smart.activator.ui.body.util.viewutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.activator.ui.body.R;
import com.tuya.smart.utils.ToastUtil;

public final class GlobalProgress {


    private static Dialog mLoadingInPage;
    private static Dialog mFailView;

    private static Dialog mLoadingFullPage;


    private static Dialog mProgressLoading;
    private static Dialog mLoadingInPageAnimView;

    private GlobalProgress() {
    }

    private static synchronized Dialog fullPageLoadingShow(Context context, String str) {
        // A finishing activity gets no dialog, and the caller receives null.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        // A dialog that is still showing is returned unchanged, so str is ignored in that case. A
        // missing or dismissed dialog is replaced.
        if (null == mLoadingFullPage || !mLoadingFullPage.isShowing()) {
            mLoadingFullPage = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            View view = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);

            TextView tv = view.findViewById(R.id.tv_upgrade_device_cut_off);
            // A null or empty str leaves the layout's own text.
            if (!TextUtils.isEmpty(str)) {
                tv.setText(str);
            }
            mLoadingFullPage.setContentView(view);
            // Only touches outside the dialog are blocked; back-key cancel stays at the Dialog
            // default.
            mLoadingFullPage.setCanceledOnTouchOutside(false);
            mLoadingFullPage.show();
        }
        return mLoadingFullPage;
    }

    public static Dialog getmFailView() {
        return mFailView;
    }

    public static Dialog getmLoadingFullPage() {
        return mLoadingFullPage;
    }


    public static Dialog getmLoadingInPage() {
        return mLoadingInPage;
    }

    public static Dialog getmLoadingInPageAnimView() {
        return mLoadingInPageAnimView;
    }

    public static Dialog getmProgressLoading() {
        return mProgressLoading;
    }

    public static synchronized void hideLoadingViewFullPage() {
        if (null != mLoadingFullPage) {
            if (mLoadingFullPage.isShowing()) {
                // The cast assumes the dialog's context is a ContextWrapper; its base context is
                // the one checked for a live activity.
                Context baseContext = ((ContextWrapper) mLoadingFullPage.getContext()).getBaseContext();
                if (baseContext instanceof Activity) {
                    // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older versions
                    // check only whether the activity is finishing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!((Activity) baseContext).isFinishing() && !((Activity) baseContext).isDestroyed()) {
                            mLoadingFullPage.dismiss();
                        }
                    } else {
                        if (!((Activity) baseContext).isFinishing()) {
                            mLoadingFullPage.dismiss();
                        }
                    }
                } else {
                    mLoadingFullPage.dismiss();
                }
            }
            // Cleared even when dismiss was skipped, so the next show always builds a new dialog.
            mLoadingFullPage = null;
        }
    }

    public static void setmFailView(Dialog mFailView) {
        GlobalProgress.mFailView = mFailView;
    }

    public static void setmLoadingFullPage(Dialog mLoadingFullPage) {
        GlobalProgress.mLoadingFullPage = mLoadingFullPage;
    }

    public static void setmLoadingInPage(Dialog mLoadingInPage) {
        GlobalProgress.mLoadingInPage = mLoadingInPage;
    }

    public static void setmLoadingInPageAnimView(Dialog mLoadingInPageAnimView) {
        GlobalProgress.mLoadingInPageAnimView = mLoadingInPageAnimView;
    }

    public static void setmProgressLoading(Dialog mProgressLoading) {
        GlobalProgress.mProgressLoading = mProgressLoading;
    }

    public static synchronized void showLoadingViewFullPage(final Context context) {
        // On the main thread the dialog is shown at once. On any other thread an Activity hands
        // the work to its UI thread, and any other context gets only a toast and no dialog.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // An empty string keeps the layout's default text.
            fullPageLoadingShow(context, "");
        } else if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The class lock is already released when this runnable runs;
                    // fullPageLoadingShow takes the lock again itself.
                    fullPageLoadingShow(context, "");
                }
            });
        } else {
            ToastUtil.shortToast(context, "Context is not an Activity or in MainThread");
        }

    }

}
