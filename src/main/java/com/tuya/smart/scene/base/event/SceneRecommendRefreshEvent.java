package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneRecommendRefreshModel;

/**
 * A subscriber of SceneRecommendRefreshModel on the SDK's event bus.
 */
public interface SceneRecommendRefreshEvent {

    void onEvent(SceneRecommendRefreshModel model);
}
