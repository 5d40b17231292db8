/*
 * A device model built from a context and an optional bundle. The constructor at once copies the
 * device id and home id out of the bundle into the inherited fields, so they are set before any
 * shortcut check runs. The label is fixed and no icon bitmap is supplied.
 */
package com.tuya.smart.commonbiz.shortcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

public class DefaultDeviceModel extends DeviceModel {
    private Context context;

    private Bundle bundle;


    public DefaultDeviceModel(@NonNull Context context, @Nullable Bundle bundle) {
        super();
        this.context = context;
        this.bundle = bundle;
        parseExtParams();
    }

    @Nullable
    @Override
    public Bundle getExtParams() {
        return bundle;
    }

    @NonNull
    @Override
    public Context getOwnerContext() {
        return context;
    }

    @Override
    public void parseExtParams() {
        // With a null bundle the ids keep whatever the superclass left; the presenter calls this
        // again when either id is still null.
        if (bundle != null) {
            this.devId = bundle.getString("shortcut_dev_id");
            this.homeId = bundle.getString("shortcut_home_id");
        }
    }

    @NonNull
    @Override
    public String getLabel() {
        return "shortcut";
    }

    @Override
    public Bitmap icon() {
        return null;
    }
}
