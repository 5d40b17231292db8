package com.tuya.smart.widget.loading.api;

import android.content.Context;

/** A loading toast: shown over a screen while a request runs, dismissed when it ends. */
public interface ITYLoadingToastController {
    ITYLoadingToastController setTips(String tips);

    void show(Context context);

    void dismiss();
}
