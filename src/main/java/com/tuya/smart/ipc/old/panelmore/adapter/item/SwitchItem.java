/*
 * Holds a switch row's on/off state on top of NormaItem's fields; updateValues takes the new state
 * from the first argument and reports whether it flipped.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * switch开关
 */
public class SwitchItem extends NormaItem {
    boolean isOpen;

    //更新当前开关状态，若状态有变化则更新
    private boolean updateCheckStatus(boolean isOpen) {
        // Only a real change is written and reported.
        if (this.isOpen != isOpen) {
            this.isOpen = isOpen;
            return true;
        }
        return false;
    }
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    public boolean updateValues(Object[] params) {
        boolean isUpdated = false;
        // Elements after the first are ignored; a non-Boolean first element leaves the switch
        // unchanged.
        if (params != null && params.length >= 1) {
            if (params[0] instanceof Boolean) {
                isUpdated = updateCheckStatus((Boolean) params[0]);
            }
        }
        return isUpdated;
    }
}
