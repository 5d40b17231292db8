package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * A row that is one clickable text.
 */
public class ButtonItem extends NormaItem {
    String btText;
    boolean bold;

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    @Override
    public boolean updateValues(Object[] params) {
        return false;
    }
}
