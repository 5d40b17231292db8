package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * One row of a camera settings list: its id, and an update from new values that tells whether the
 * row changed.
 */
public interface IDisplayableItem {
    String getId();

    boolean updateValues(Object[] params);
}
