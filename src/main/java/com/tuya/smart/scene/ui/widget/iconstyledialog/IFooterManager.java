/*
 * Base class for a dialog footer. The constructor inflates the footer layout and keeps the
 * listener. IconStyleDialog.show then calls getContentView with the dialog and afterwards
 * handleData with the content manager, so subclasses hold the dialog, the content and the listener
 * in fields. The context is held weakly until onDestroy clears it.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

public abstract class IFooterManager {

    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;
    protected SceneBooleanConfirmAndCancelListener mListener;
    protected Dialog mDialog;
    protected ISceneContentManager mContentManager;

    public IFooterManager(Context activity, @LayoutRes int layoutRes,
                          SceneBooleanConfirmAndCancelListener listener) {
        activityWeakReference = new WeakReference<Context>(activity);
        // Inflated with no parent, so the view has no layout params until a container adds it.
        mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(layoutRes, null);
        mListener = listener;
    }

    public View getContentView(Dialog dialog) {
        mDialog = dialog;
        return mContentView;
    }

    public void handleData(ISceneContentManager manager) {
        mContentManager = manager;
    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }
}
