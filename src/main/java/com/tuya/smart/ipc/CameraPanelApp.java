package com.tuya.smart.ipc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.module.ModuleApp;

import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraActivity;

/**
 * The camera bundle's route module: the panel caller's camera panel targets (camera_panel,
 * camera_panel_2) open the app's own camera screen for the device in extra_camera_uuid, as the
 * cloud module sends the old camera settings to its own device screen.
 */
public class CameraPanelApp extends ModuleApp {

    @Override
    public void route(Context context, String target, Bundle params, int requestCode) {
        Intent intent = new Intent(context, TuyaCameraActivity.class);
        intent.putExtra("ID", params == null ? null : params.getString("extra_camera_uuid"));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
