package com.tuya.smart.personal.base.event.model;

import android.content.Context;

/** Asks the personal page to check whether the rating guide is due (posted on the SDK's bus). */
public class GuideScoreModel {

    private final Context context;

    public GuideScoreModel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
