package com.tuya.smart.uispec.list.plug.text.switchbt;

/**
 * Told when a switch row is turned on or off; the bean already holds the new state.
 */
public interface OnSwitchListener {

    void onSwitchChanged(SwitchTextBean bean);
}
