package com.tuya.smart.uispecs.component.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The dialog a FamilyDialog shows; it keeps its content manager.
 */
public class CustomDialog extends Dialog {
    protected IContentManager mContentManager;
    /** A centred dialog, rather than one at the bottom of the screen. */
    protected boolean mIsCenter = true;

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContentViewPagerManager(IContentManager contentManager) {
        mContentManager = contentManager;
    }

    public IContentManager getContentManager() {
        return mContentManager;
    }

    public void setIsCenter(boolean isCenter) {
        mIsCenter = isCenter;
    }

    public boolean isCenter() {
        return mIsCenter;
    }
}
