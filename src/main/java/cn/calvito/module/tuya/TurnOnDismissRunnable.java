/*
 * Posted to the UI thread when TurnOnThread finishes, it dismisses that thread's progress dialog
 * unless the current top activity is already finishing.
 */
package cn.calvito.module.tuya;

import com.jess.arms.integration.AppManager;

class TurnOnDismissRunnable implements Runnable {
        final TurnOnThread turnOnThread;

        TurnOnDismissRunnable(TurnOnThread turnOnThread) {
            this.turnOnThread = turnOnThread;
        }

        @Override
        public void run() {
            if (!AppManager.getAppManager().getTopActivity().isFinishing()) {
                this.turnOnThread.val$materialDialog.dismiss();
            }
        }
    }
