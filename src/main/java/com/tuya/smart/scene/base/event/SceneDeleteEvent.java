/*
 * Listener contract for scene-deletion notices; the SceneDeleteModel passed in carries no fields.
 */
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneDeleteModel;

public interface SceneDeleteEvent {

    void onEvent(SceneDeleteModel event);
}
