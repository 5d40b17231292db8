package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneUIListRefreshEventModel;

/**
 * A subscriber of SceneUIListRefreshEventModel on the SDK's event bus.
 */
public interface SceneListUiRefreshEvent {

    void onEvent(SceneUIListRefreshEventModel eventModel);
}
