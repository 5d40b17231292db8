/*
 * Posted by TurnOnThread after each switch is turned on, it sets the dialog text to action
 * label:(count/total), a new line, then the device name and the open label, where total is the
 * whole list size.
 */
package cn.calvito.module.tuya;

import cn.calvito.v4.common.iot.data.bean.LeDevice;
import cn.calvito.v4.commonsdk.MyApplication;

class TurnOnProgressRunnable implements Runnable {
        final TurnOnThread turnOnThread;
        final int val$j;
        final LeDevice val$leDevice;

        TurnOnProgressRunnable(TurnOnThread turnOnThread, int i, LeDevice leDevice) {
            this.turnOnThread = turnOnThread;
            this.val$j = i;
            this.val$leDevice = leDevice;
        }

        @Override
        public void run() {
            this.turnOnThread.val$materialDialog.setContent(MyApplication.getInstance().getString(R.string.tuya_scene_do_action) + ":(" + this.val$j + "/" + this.turnOnThread.val$leDeviceList.size() + ")\n" + this.val$leDevice.getName() + " " + MyApplication.getInstance().getString(R.string.tuya_open));
        }
    }
