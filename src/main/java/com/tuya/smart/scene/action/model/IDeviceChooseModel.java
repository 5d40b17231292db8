package com.tuya.smart.scene.action.model;

/**
 * The device picker's model: the current home's devices with their rooms (0 with a map of "rooms"
 * and "devices", 1 on an error), and a device's panel that stands for the function list.
 */
public interface IDeviceChooseModel {

    void getDevList(int type);

    void getZigbeeDevList(String gatewayId);

    /** The panel UI that picks the device's actions itself; empty when the function list does. */
    String getPanelUiid(String devId);

    void onDestroy();
}
