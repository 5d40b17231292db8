/*
 * Base class for the dialog's middle section. It either reuses a supplied view or inflates the
 * layout, and getContentView hands out that view while recording the dialog. The context is held
 * weakly until onDestroy clears it. getData returns null unless a subclass overrides it.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

public abstract class ISceneContentManager {

    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;
    protected Dialog mDialog;

    public ISceneContentManager(Context activity, @LayoutRes int layoutRes, View contentView) {
        activityWeakReference = new WeakReference<>(activity);
        // A non-null contentView wins, and layoutRes is then ignored; callers that pass null to
        // getContentView leave mDialog null.
        if (contentView != null) {
            mContentView = contentView;
        } else {
            mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(layoutRes, null);

        }
    }

    public WeakReference<Context> getActivityWeakReference() {
        return activityWeakReference;
    }

    public View getContentView(Dialog dialog) {
        mDialog = dialog;
        return mContentView;
    }

    public Object getData() {
        return null;
    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }
}
