/*
 * An abstract five-second countdown whose ticks do nothing, so subclasses supply onFinish and can
 * record an update flag through setHasUpdate.
 */
package com.tuya.smart.commonbiz.relation;

import android.os.CountDownTimer;

abstract class CountDownTimerForUpdate extends CountDownTimer {
    boolean hasUpdate = false;

    CountDownTimerForUpdate() {
        super(5000L, 2500L);  // 5 second, tick with 2.5 second interval
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
