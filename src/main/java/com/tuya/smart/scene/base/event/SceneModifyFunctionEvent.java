package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneModifyFunctionEventModel;

/**
 * A subscriber of SceneModifyFunctionEventModel on the SDK's event bus.
 */
public interface SceneModifyFunctionEvent {

    void onEvent(SceneModifyFunctionEventModel model);
}
