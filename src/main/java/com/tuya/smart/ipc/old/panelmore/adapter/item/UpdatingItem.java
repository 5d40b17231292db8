package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * A row that shows the progress of an update in percent.
 */
public class UpdatingItem extends NormaItem {
    int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean updateValues(Object[] params) {
        if (params != null && params.length >= 1 && params[0] instanceof Integer && (Integer) params[0] != progress) {
            progress = (Integer) params[0];
            return true;
        }
        return false;
    }
}
