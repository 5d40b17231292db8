package com.tuya.smart.ipc.panelmore.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tuya.smart.commonbiz.shortcut.device.domain.model.DeviceModel;

/**
 * A camera's launcher shortcut: its device id, name and icon.
 */
public class CameraShortcutModel extends DeviceModel {
    private final Context context;
    private String label;
    private Bitmap icon;

    public CameraShortcutModel(Context context, String devId) {
        this.context = context;
        this.devId = devId;
    }

    public CameraShortcutModel(Context context, String devId, String label, Bitmap icon) {
        this(context, devId);
        this.label = label;
        this.icon = icon;
    }

    @Override
    public void parseExtParams() {
        Bundle bundle = getExtParams();
        devId = bundle.getString(EXTRA_KEY_DEV_ID);
        homeId = bundle.getString(EXTRA_KEY_HOME_ID);
    }

    @Override
    public Bundle getExtParams() {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_DEV_ID, devId);
        bundle.putString(EXTRA_KEY_HOME_ID, homeId == null ? "" : homeId);
        return bundle;
    }

    @Override
    public Context getOwnerContext() {
        return context;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public Bitmap icon() {
        return icon;
    }
}
