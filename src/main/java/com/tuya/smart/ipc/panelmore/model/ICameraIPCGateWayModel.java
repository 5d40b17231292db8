package com.tuya.smart.ipc.panelmore.model;

/** The contract of CameraIPCGatWayModel as its presenter calls it. */
public interface ICameraIPCGateWayModel extends IPanelMoreModel {

    void getIPCGetWay();

    void removeDevice(String devId);
}
