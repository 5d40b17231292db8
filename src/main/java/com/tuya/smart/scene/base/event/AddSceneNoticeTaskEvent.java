package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.AddSceneNoticeTaskventModel;

/**
 * A subscriber of AddSceneNoticeTaskventModel on the SDK's event bus.
 */
public interface AddSceneNoticeTaskEvent {

    void onEvent(AddSceneNoticeTaskventModel model);
}
