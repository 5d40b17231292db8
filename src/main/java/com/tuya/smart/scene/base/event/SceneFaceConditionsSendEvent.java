package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneFaceConditionsSendModel;

/**
 * A subscriber of SceneFaceConditionsSendModel on the SDK's event bus.
 */
public interface SceneFaceConditionsSendEvent {

    void onEvent(SceneFaceConditionsSendModel model);
}
