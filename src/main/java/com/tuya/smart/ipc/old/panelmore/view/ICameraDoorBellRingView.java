package com.tuya.smart.ipc.old.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

/**
 * The doorbell ringer screen: the ringer's settings once one is paired, else the offer to pair one.
 */
public interface ICameraDoorBellRingView extends IBaseListView {
    void showMatchRingView();

    void showNoMatchRingView();
}
