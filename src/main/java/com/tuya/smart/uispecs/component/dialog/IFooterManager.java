package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

/**
 * The footer area of a FamilyDialog: subclasses give the layout and call mListener with the
 * content manager's data.
 */
public abstract class IFooterManager {
    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;
    protected BooleanConfirmAndCancelListener mListener;
    protected Dialog mDialog;
    protected IContentManager mContentManager;

    public IFooterManager(Context context, @LayoutRes int layoutRes, BooleanConfirmAndCancelListener listener) {
        activityWeakReference = new WeakReference<>(context);
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null);
        mListener = listener;
    }

    /** Called by the dialog while it is built; keeps the dialog so that a button can close it. */
    public View getContentView(Dialog dialog) {
        mDialog = dialog;
        return mContentView;
    }

    public void handleData(IContentManager manager) {
        mContentManager = manager;
    }
}
