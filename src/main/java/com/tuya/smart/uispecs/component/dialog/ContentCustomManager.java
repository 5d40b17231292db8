package com.tuya.smart.uispecs.component.dialog;

import android.content.Context;
import android.view.View;

/**
 * Content made of the caller's own view.
 */
public class ContentCustomManager extends IContentManager {
    public ContentCustomManager(Context context, View contentView) {
        super(context, contentView);
    }
}
