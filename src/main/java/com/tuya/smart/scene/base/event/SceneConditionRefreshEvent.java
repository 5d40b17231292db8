package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;

/**
 * A subscriber of SceneConditionRefreshModel on the SDK's event bus.
 */
public interface SceneConditionRefreshEvent {

    void onEvent(SceneConditionRefreshModel model);
}
