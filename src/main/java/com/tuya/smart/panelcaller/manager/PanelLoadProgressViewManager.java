/*
 * Keeps one static ProgressView for panel loading, with static calls to set it up, show it, update
 * its progress and tear it down. The public init must run first, because showDialog and
 * showProgress do nothing while the view is null. Both also do nothing for a null context or a
 * finishing Activity. Cancelling the view posts a panel-cancel event through EventSender.
 */
package com.tuya.smart.panelcaller.manager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.panelcaller.event.EventSender;
import com.tuya.smart.uispecs.component.ProgressView;

public final class PanelLoadProgressViewManager {

    private PanelLoadProgressViewManager() {
    }

    private static ProgressView mProgressView;

    /**
     * Destroys the view but leaves the field set, swallowing any exception; onDestroy is the call
     * that also clears the reference.
     */
    public static void hideDialog() {
        try {
            if (null != mProgressView) {
                mProgressView.onDestroy();
            }
        } catch (Exception e) {
        }
    }

    private static void init(Context context) {
        mProgressView = new ProgressView(context);

        mProgressView.setOnViewCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventSender.sendPanelCancelEvent();
            }
        });
    }

    public static void onDestroy() {
        if (mProgressView != null) {
            mProgressView.onDestroy();
            mProgressView = null;
        }
    }

    /**
     * Creates a new view on every call, replacing the stored one, then sets the region-name
     * description, the tip text and the animation-finish listener.
     */
    public static void init(
            Context context,
            @Deprecated int modelType,
            @Deprecated int modelId,
            @Deprecated int resId,
            String descReigonName,
            String desc,
            ProgressView.OnAnimationFinishListener listener) {

        init(context);

        mProgressView.showDesc(descReigonName);
        mProgressView.showTip(desc);

        mProgressView.setOnAnimationFinishListener(listener);
    }

    public static void showDialog(Context context) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        if (mProgressView != null) {
            mProgressView.showDialog();
        }
    }


    public static void showProgress(Context context, int progress) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }

        if (mProgressView != null) {
            mProgressView.showProgress(progress);
        }
    }
}
