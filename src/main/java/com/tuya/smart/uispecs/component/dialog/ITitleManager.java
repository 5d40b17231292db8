package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

/**
 * The title area of a FamilyDialog: its view is inflated once, in the constructor.
 */
public abstract class ITitleManager {
    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;

    public ITitleManager(Context context, @LayoutRes int layoutRes) {
        activityWeakReference = new WeakReference<>(context);
        mContentView = LayoutInflater.from(context).inflate(layoutRes, null);
    }

    public View getContentView() {
        return mContentView;
    }
}
