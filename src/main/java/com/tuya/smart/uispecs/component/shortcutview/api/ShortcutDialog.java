package com.tuya.smart.uispecs.component.shortcutview.api;

/**
 * The home page's shortcut dialog as its presenter drives it: one page a data point; a page's value or
 * count-down is set from the device's reports.
 */
public interface ShortcutDialog {
    boolean isShowing();

    void cancel();

    void setCountDownTimer(int index, int seconds);

    void setData(int index, Object value, Object data);
}
