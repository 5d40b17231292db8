package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * A blank spacer row between groups.
 */
public class SpaceItem implements IDisplayableItem {
    @Override
    public String getId() {
        return "";
    }

    @Override
    public boolean updateValues(Object[] params) {
        return false;
    }
}
