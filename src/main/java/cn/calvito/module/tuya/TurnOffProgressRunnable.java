/*
 * Posted by TurnOffThread after each switch is turned off, it rewrites the shared dialog's text as
 * action label:(count/total), a line break, then the device name and the close label.
 */
package cn.calvito.module.tuya;

import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.MyApplication;

class TurnOffProgressRunnable implements Runnable {
        final TurnOffThread turnOffThread;
        final int val$j;
        final LeDevice val$leDevice;

        TurnOffProgressRunnable(TurnOffThread turnOffThread, int i, LeDevice leDevice) {
            this.turnOffThread = turnOffThread;
            this.val$j = i;
            this.val$leDevice = leDevice;
        }

        @Override
        public void run() {
            // The total is the full list size, so entries that are not switches still count toward
            // it; for example, the second switch in a five-entry list shows (2/5).
            this.turnOffThread.val$materialDialog.setContent(MyApplication.getInstance().getString(R.string.tuya_scene_do_action) + ":(" + this.val$j + "/" + this.turnOffThread.val$leDeviceList.size() + ")\n" + this.val$leDevice.getName() + " " + MyApplication.getInstance().getString(R.string.tuya_cloes));
        }
    }
