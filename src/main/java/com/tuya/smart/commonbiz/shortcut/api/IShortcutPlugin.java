package com.tuya.smart.commonbiz.shortcut.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A plug-in that pins a launcher shortcut for the thing its params describe.
 */
public interface IShortcutPlugin<P extends IShortcutPlugin.Params> {

    boolean canPinShortcut(@NonNull Context context, P params);

    boolean isRequestPinShortcutSupported(@NonNull Context context);

    boolean hasPinnedShortcut(@NonNull Context context, P params);

    boolean requestPinShortcut(@NonNull Context context, P params);

    /** What a shortcut is made of: its id, label, icon and the intent it opens. */
    interface Params {
        String shortcutId();

        @NonNull
        Intent launchIntent();

        @Nullable
        Bundle getExtParams();

        @NonNull
        Context getOwnerContext();

        @NonNull
        String getLabel();

        Bitmap icon();
    }
}
