package com.tuya.smart.panel.base.event;

/**
 * A subscriber of {@link SceneAutoEventModel} (an automation created, deleted or edited) on the SDK event bus.
 */
public interface SceneAutoEvent {
    void onEvent(SceneAutoEventModel model);
}
