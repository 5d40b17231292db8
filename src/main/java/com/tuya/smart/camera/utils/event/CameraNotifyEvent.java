package com.tuya.smart.camera.utils.event;

import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

/**
 * Receives the events of a camera (data point results, connection, device changes) on the main
 * thread.
 */
public interface CameraNotifyEvent {
    void onEventMainThread(CameraNotifyModel model);
}
