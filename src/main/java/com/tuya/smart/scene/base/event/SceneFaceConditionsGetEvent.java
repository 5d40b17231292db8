package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneFaceConditionsGetModel;

/**
 * A subscriber of SceneFaceConditionsGetModel on the SDK's event bus.
 */
public interface SceneFaceConditionsGetEvent {

    void onEvent(SceneFaceConditionsGetModel model);
}
