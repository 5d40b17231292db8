package com.tuya.smart.ipc.panelmore.model;

/** The doorbell ringer's model as the newer list's presenter calls it: the old list's. */
public interface ICameraDoorBellRingModel extends com.tuya.smart.ipc.old.panelmore.model.ICameraDoorBellRingModel, IPanelMoreModel {
}
