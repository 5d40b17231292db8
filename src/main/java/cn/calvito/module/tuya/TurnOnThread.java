/*
 * A background thread that turns on every SwitchControl in the list in order, pausing val$time ms
 * between them. It reports progress and completion through runnables posted to the UI thread, and
 * stops at once if there is no top activity at the start.
 */
package cn.calvito.module.tuya;

import android.app.Activity;

import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.integration.AppManager;

import java.util.List;

class TurnOnThread extends Thread {
        final List val$leDeviceList;
        final MaterialDialog val$materialDialog;
        final int val$time;

        TurnOnThread(TuyaHomeManager tuyaHomeManager, List list, MaterialDialog materialDialog, int i) {
            this.val$leDeviceList = list;
            this.val$materialDialog = materialDialog;
            this.val$time = i;
        }

        @Override
        public void run() {
            if (AppManager.getAppManager().getTopActivity() == null) {
                return;
            }
            int i = 0;
            for (Object obj : this.val$leDeviceList) {
                if (obj instanceof SwitchControl) {
                    // Counts switches only, which gives the number shown in the progress text.
                    i++;
                    ((SwitchControl) obj).turnOn();
                    // The top activity is looked up again for each post; a missing one only skips
                    // that update, and the switch is still turned on.
                    Activity activity = AppManager.getAppManager().getTopActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new TurnOnProgressRunnable(this, i, (LeDevice) obj));
                    }
                    try {
                        // Only switches are followed by a pause here, so entries that are not
                        // switches add no delay.
                        Thread.sleep(this.val$time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            Activity topActivity = AppManager.getAppManager().getTopActivity();
            if (topActivity != null) {
                topActivity.runOnUiThread(new TurnOnDismissRunnable(this));
            }
        }
    }
