package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * A row that is one clickable text.
 */
public class TextItem extends NormaItem {
    String btText;

    public String getBtText() {
        return btText;
    }

    public void setBtText(String btText) {
        this.btText = btText;
    }

    @Override
    public boolean updateValues(Object[] params) {
        return false;
    }
}
