/*
 * A background thread that turns off every SwitchControl in the given list one after another.
 * After each switch it posts a progress update to the UI thread, and it posts a dismiss when the
 * loop ends. It needs a top activity at the start and at every post.
 */
package cn.calvito.module.tuya;

import cn.calvito.v4.common.iot.data.familymanage.control.SwitchControl;
import cn.calvito.v4.common.iot.data.bean.LeDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jess.arms.integration.AppManager;

import java.util.List;

class TurnOffThread extends Thread {
        final List val$leDeviceList;
        final MaterialDialog val$materialDialog;
        final int val$time;

        TurnOffThread(TuyaHomeManager tuyaHomeManager, List list, MaterialDialog materialDialog, int i) {
            this.val$leDeviceList = list;
            this.val$materialDialog = materialDialog;
            this.val$time = i;
        }

        @Override
        public void run() {
            try {
                if (AppManager.getAppManager().getTopActivity() == null) {
                    return;
                }
                // Counts switches only, and this is the number shown in the progress text.
                int i = 0;
                for (Object obj : this.val$leDeviceList) {
                    if (obj instanceof SwitchControl) {
                        i++;
                        ((SwitchControl) obj).turnOff();
                        AppManager.getAppManager().getTopActivity().runOnUiThread(new TurnOffProgressRunnable(this, i, (LeDevice) obj));
                    }
                    try {
                        // Sleeps val$time ms after every list entry, switch or not, so commands
                        // are spaced out; with 200 ms and five entries the run sleeps about one
                        // second.
                        Thread.sleep(TurnOffThread.this.val$time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                AppManager.getAppManager().getTopActivity().runOnUiThread(new TurnOffDismissRunnable(this));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
