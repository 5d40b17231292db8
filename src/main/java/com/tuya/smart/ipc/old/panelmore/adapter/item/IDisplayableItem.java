package com.tuya.smart.ipc.old.panelmore.adapter.item;

/**
 * One row of a camera settings list (T: the kind of row, left open by the rows of the lists): its id,
 * and an update from new values that tells whether the
 * row changed.
 */
public interface IDisplayableItem<T> {
    String getId();

    boolean updateValues(Object[] params);
}
