/*
 * Posted to the UI thread once TurnOffThread has finished, it closes that thread's progress dialog
 * unless the current top activity is already finishing.
 */
package cn.calvito.module.tuya;

import com.jess.arms.integration.AppManager;

class TurnOffDismissRunnable implements Runnable {
        final TurnOffThread turnOffThread;

        TurnOffDismissRunnable(TurnOffThread turnOffThread) {
            this.turnOffThread = turnOffThread;
        }

        @Override
        public void run() {
            if (!AppManager.getAppManager().getTopActivity().isFinishing()) {
                this.turnOffThread.val$materialDialog.dismiss();
            }
        }
    }
