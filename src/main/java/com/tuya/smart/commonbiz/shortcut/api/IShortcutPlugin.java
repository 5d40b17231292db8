package com.tuya.smart.commonbiz.shortcut.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Pins a launcher shortcut of one kind (type 1: a device) for the params that describe it.
 */
public interface IShortcutPlugin<P extends IShortcutPlugin.Params> {

    boolean canPinShortcut(Context context, P params);

    boolean isRequestPinShortcutSupported(Context context);

    boolean hasPinnedShortcut(Context context, P params);

    boolean requestPinShortcut(Context context, P params);

    /** What a shortcut shows and opens. */
    interface Params {
        String shortcutId();

        Intent launchIntent();

        Bundle getExtParams();

        Context getOwnerContext();

        String getLabel();

        Bitmap icon();
    }
}
