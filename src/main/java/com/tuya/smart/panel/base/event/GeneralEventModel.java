package com.tuya.smart.panel.base.event;

import android.os.Bundle;

/** An event on the SDK's event bus carrying its action and values in a bundle. */
public class GeneralEventModel {

    private final Bundle bundle;

    public GeneralEventModel(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
