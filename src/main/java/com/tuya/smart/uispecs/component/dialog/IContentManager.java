package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The content area of a FamilyDialog; getData is what the footer hands to its listener.
 */
public abstract class IContentManager {
    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;
    protected Dialog mDialog;

    public IContentManager(Context context, View contentView) {
        activityWeakReference = new WeakReference<>(context);
        mContentView = contentView;
    }

    public View getContentView(Dialog dialog) {
        mDialog = dialog;
        return mContentView;
    }

    public Object getData() {
        return null;
    }
}
