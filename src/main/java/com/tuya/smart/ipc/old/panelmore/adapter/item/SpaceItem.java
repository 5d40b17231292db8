package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * A blank spacer row between groups.
 */
public class SpaceItem implements IDisplayableItem {
    /** The spacer's height in dp that the newer list asks for (the row's layout gives its look). */
    private int height;

    public SpaceItem() {
    }

    public SpaceItem(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public boolean updateValues(Object[] params) {
        return false;
    }
}
