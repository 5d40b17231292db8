/*
 * Base class for the dialog's title section: the constructor inflates the layout at once with no
 * parent, getContentView returns that same view on every call, and onDestroy drops the weak
 * reference to the context.
 */
package com.tuya.smart.scene.ui.widget.iconstyledialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.lang.ref.WeakReference;

public abstract class ISceneTitleManager {
    protected WeakReference<Context> activityWeakReference;
    protected View mContentView;

    public ISceneTitleManager(Context activity, @LayoutRes int layoutRes) {
        activityWeakReference = new WeakReference<Context>(activity);
        mContentView = LayoutInflater.from(activityWeakReference.get()).inflate(layoutRes, null);

    }

    public View getContentView() {
        return mContentView;
    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }

}
