/*
 * Abstract base for the setting rows, keeping the id, position in a group, title and a
 * not-synchronized flag; it leaves updateValues to each subclass.
 */
package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * 按钮 label样式
 *
 */
public abstract class NormaItem implements IDisplayableItem{
    public enum LOCATE{
        START, MIDDLE, END, SINGLE
    }
    String id;
    /**
     * Null until setLocate is called; the constructor does not set it.
     */
    LOCATE locate;
    String title;
    /** The value was written and the camera has not reported it back yet. */
    private boolean mNotSynchronized;

    public boolean getNotSynchronized() {
        return mNotSynchronized;
    }

    public void setNotSynchronized(boolean notSynchronized) {
        mNotSynchronized = notSynchronized;
    }

    @Override
    public String getId() {
        return id;
    }

    public LOCATE getLocate() {
        return locate;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocate(LOCATE locate) {
        this.locate = locate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
