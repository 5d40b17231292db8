package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;

/**
 * A subscriber of ScenePageCloseModel on the SDK's event bus.
 */
public interface ScenePageCloseEvent {

    void onEvent(ScenePageCloseModel model);
}
