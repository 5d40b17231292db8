package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.AddSceneListTaskEventModel;

/**
 * A subscriber of AddSceneListTaskEventModel on the SDK's event bus.
 */
public interface AddSceneListEvent {

    void onEvent(AddSceneListTaskEventModel model);
}
