package com.tuya.tyutils.ui;

import android.content.Context;

/**
 * Shows TYToastUtil's toasts; DefaultToast unless the app sets another.
 */
public interface IToast {
    void show(Context context, String text);

    void show(Context context, String text, int duration);
}
