/*
 * Holds a slider row's id and integer progress; updateValues never changes it, so progress moves
 * only through setProgress.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

public class SeekBarItem implements IDisplayableItem {
    private static final String ID_SEEK_BAR_ITEM = "ID_SEEK_BAR_ITEM";
    public SeekBarItem(String id, int progress) {
        this.id = id;
        this.progress = progress;
    }

    private String id;

    private int progress;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // No bounds are applied, so any int is stored.
        this.progress = progress;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean updateValues(Object[] params) {
        // Always false, whatever params hold.
        return false;
    }
}
