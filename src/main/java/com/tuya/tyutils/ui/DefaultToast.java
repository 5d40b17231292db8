/*
 * Default IToast that shows a standard toast, using the short duration when none is given, after
 * passing it through ToastNougat.hook.
 */
package com.tuya.tyutils.ui;

import android.content.Context;
import android.widget.Toast;

class DefaultToast implements IToast {

    @Override
    public void show(final Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    @Override
    public void show(final Context context, final String text, final int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        ToastNougat.hook(toast);
        toast.show();
    }
}
