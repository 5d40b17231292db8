package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneTabSwitchModel;

/**
 * A subscriber of SceneTabSwitchModel on the SDK's event bus.
 */
public interface SceneTabSwitchEvent {

    void onEvent(SceneTabSwitchModel model);
}
