package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;

/**
 * A subscriber of SceneTaskRefreshModel on the SDK's event bus.
 */
public interface SceneTaskRefreshEvent {

    void onEventMainThread(SceneTaskRefreshModel model);
}
