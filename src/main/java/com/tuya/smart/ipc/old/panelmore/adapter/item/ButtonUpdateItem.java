/*
 * Holds a button row's id, label text and colour for display; it has no change detection, so
 * updateValues always reports false and only setColor can alter state after construction.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

public class ButtonUpdateItem implements IDisplayableItem {
    public enum ButtonColor {
        BLACK, BLUE
    }
    String id;
    String btText;
    ButtonColor color;

    @Override
    public String getId() {
        return this.id;
    }

    public ButtonUpdateItem(String id, String btText, ButtonColor color) {
        this.id = id;
        this.btText = btText;
        this.color = color;
    }

    public String getBtText() {
        return btText;
    }

    public void setColor(ButtonColor color) {
        this.color = color;
    }

    public ButtonColor getColor() {
        return color;
    }

    @Override
    public boolean updateValues(Object[] params) {
        // Ignores params entirely, even when they carry a new label or colour.
        return false;
    }
}
