package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.camera.base.view.IBaseListView;

/** The battery settings list and its low-battery level dialog. */
public interface ICameraElectricView extends IBaseListView {

    void hideLowPowerDialog();
}
