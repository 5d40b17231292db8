package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.EnabelDisableSamrtModel;

/**
 * A subscriber of EnabelDisableSamrtModel (switch an automation on or off) on the SDK's event bus.
 */
public interface SceneEnableOrDisableEvent {

    void onEventMainThread(EnabelDisableSamrtModel model);
}
