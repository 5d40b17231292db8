package com.tuya.smart.camera.base.ota;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.camera.devicecontrol.IPCOTAManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

/**
 * A camera panel's firmware check when it opens: when the cloud has a new firmware for the device,
 * the panel asks whether to install it, which opens the firmware screen (`update_firmware`).
 */
public final class OTAManagerUtils {

    private OTAManagerUtils() {
    }

    public static void checkUpgradeFirmware(final Context context, final String devId) {
        final IPCOTAManager[] ota = new IPCOTAManager[1];
        ota[0] = new IPCOTAManager(devId, new CameraNotifyEvent() {
            @Override
            public void onEventMainThread(CameraNotifyModel model) {
                if (model.getAction() != CameraNotifyModel.ACTION.FIRMWARE_UPGRADE) {
                    return;
                }
                boolean hasNew = model.getStatus() == 1 && ota[0].hasNewVersion();
                ota[0].onDestroy();
                if (!hasNew || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                new AlertDialog.Builder(context)
                        .setTitle(R.string.firmware_has_new_version)
                        .setPositiveButton(R.string.firmware_upgrade, (dialog, which) -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("devId", devId);
                            UrlRouter.execute(new UrlBuilder(context, "update_firmware").putExtras(bundle));
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
        ota[0].checkFirmwareVersionUpdate();
    }
}
