package com.tuya.smart.ipc.old.panelmore.adapter;

/**
 * What the rows of a settings list report, by row id.
 */
public interface OnItemOperateListener {
    void onSwitched(String id, boolean isOpen);

    void onChecked(String id, boolean isChecked);

    void onClick(String id);

    void onProgressChanged(String id, int progress);
}
