package com.tuya.smart.ipc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.module.ModuleApp;
import com.tuya.smart.camera.whitepanel.activity.TYCameraPanelActivity;
import com.tuya.smart.ipc.camera.doorbellpanel.activity.DoorBellCameraActivity;

import cn.calvito.module.tuya.mvp.ui.camera.TuyaCameraActivity;

/**
 * The camera bundle's route module: the panel caller's camera panel targets open a camera's panel for the
 * device in extra_camera_uuid: camera_panel ("commonCamera") the app's own camera screen, as the cloud module
 * sends the old camera settings to its own device screen; camera_panel_2 ("commonCamera2", the other camera
 * UI) the camera bundle's white panel, doorbell_camera_panel ("CameraPbList") the doorbell's camera panel.
 */
public class CameraPanelApp extends ModuleApp {

    @Override
    public void route(Context context, String target, Bundle params, int requestCode) {
        String devId = params == null ? null : params.getString("extra_camera_uuid");
        Intent intent;
        if ("camera_panel_2".equals(target)) {
            intent = new Intent(context, TYCameraPanelActivity.class);
            intent.putExtra("extra_camera_uuid", devId);
        } else if ("doorbell_camera_panel".equals(target)) {
            intent = DoorBellCameraActivity.getIntent(context, devId);
        } else {
            intent = new Intent(context, TuyaCameraActivity.class);
            intent.putExtra("ID", devId);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
