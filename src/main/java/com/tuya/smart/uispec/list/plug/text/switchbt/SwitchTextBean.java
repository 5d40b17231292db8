/*
 * Carries a row's title text plus the switch state. SwitchTextUIDelegate's change listener writes
 * isOpen and the button that fired, and the holder reads isOpen on each bind.
 */
package com.tuya.smart.uispec.list.plug.text.switchbt;

import android.widget.CompoundButton;

import com.tuya.smart.uispec.list.plug.text.TextBean;

public class SwitchTextBean extends TextBean {
    private boolean isOpen = false;
    private CompoundButton mButton;

    public CompoundButton getmButton() {
        return mButton;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setmButton(CompoundButton compoundButton) {
        this.mButton = compoundButton;
    }
}
