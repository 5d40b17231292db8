package com.tuya.smart.ipc.panelmore.model;

/** The battery screen's model as the newer list's presenter calls it: the old list's, with the threshold's step. */
public interface ICameraElectricModel extends com.tuya.smart.ipc.old.panelmore.model.ICameraElectricModel, IPanelMoreModel {

    int getStepElectricTip();
}
