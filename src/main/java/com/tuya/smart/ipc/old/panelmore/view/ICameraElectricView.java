package com.tuya.smart.ipc.old.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

/**
 * The camera's battery screen, with its dialog for the low battery warning level.
 */
public interface ICameraElectricView extends IBaseListView {
    void hideLowPowerDialog();
}
