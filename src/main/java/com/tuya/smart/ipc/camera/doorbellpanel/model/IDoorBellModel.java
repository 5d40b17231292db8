package com.tuya.smart.ipc.camera.doorbellpanel.model;

import com.tuya.smart.camera.devicecontrol.mode.DoorBellFeedbackMode;

/**
 * The doorbell call's model: answers the ringing doorbell.
 */
public interface IDoorBellModel {
    void sendDoorBellCall(DoorBellFeedbackMode mode);
}
