/*
 * Handles a tap in the two-item menu that TuyaHomeManager shows for one device id. It opens a
 * device picker on the current top activity and passes the tapped position, together with the
 * stored id, to DevicesSelectedCallback.
 */
package cn.calvito.module.tuya;

import android.view.View;

import cn.calvito.module.tuya.dialog.TuyaSelectDevicesDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.integration.AppManager;

class DeviceSelectItemCallback implements MaterialDialog.ListCallback {
        final String val$devId;

        DeviceSelectItemCallback(TuyaHomeManager tuyaHomeManager, String str) {
            this.val$devId = str;
        }

        @Override 
        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
            // The picker is built on whatever activity is on top at tap time, not on the menu's
            // own context.
            TuyaSelectDevicesDialog tuyaSelectDevicesDialog = new TuyaSelectDevicesDialog(AppManager.getAppManager().getTopActivity());
            tuyaSelectDevicesDialog.setSelectListener(new DevicesSelectedCallback(this, i));
            tuyaSelectDevicesDialog.show();
        }
    }
