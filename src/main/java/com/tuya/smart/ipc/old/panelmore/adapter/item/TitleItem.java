package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * A group header row.
 */
public class TitleItem extends NormaItem {
    @Override
    public boolean updateValues(Object[] params) {
        return false;
    }
}
