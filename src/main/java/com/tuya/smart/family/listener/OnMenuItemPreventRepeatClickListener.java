/*
 * Drops toolbar menu clicks that arrive within one second of the last accepted click and passes
 * the rest to the subclass's onMenuItemPreventRepeatClick.
 */
package com.tuya.smart.family.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public abstract class OnMenuItemPreventRepeatClickListener implements Toolbar.OnMenuItemClickListener {

    private static final int MIN_CLICK_INTERVAL = 1000;  // 按钮间隔时间(毫秒)
    private long mLastClickTime = 0;

    @Override
    public boolean onMenuItemClick(MenuItem v) {
        long currentTime = System.currentTimeMillis();

        // The comparison is strict: with the last click at 5000 ms, a click at 6000 is ignored and
        // one at 6001 passes. Ignored clicks return false, reporting the click as unhandled.
        if ((currentTime - mLastClickTime) > MIN_CLICK_INTERVAL) {
            this.mLastClickTime = currentTime;
            return onMenuItemPreventRepeatClick(v);
        }
        return false;
    }

    protected abstract boolean onMenuItemPreventRepeatClick(MenuItem v);
}
