package com.tuya.smart.familylist.ui.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The family list's popup: a window on a tablet, a dialog or an overlay on a phone, showing the given list under the anchor. */
public interface HomeFamilyPopup {

    void show(@NonNull View contentView, @Nullable View anchorView);

    void dismiss();
}
