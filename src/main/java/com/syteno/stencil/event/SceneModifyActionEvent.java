package com.syteno.stencil.event;

import com.syteno.stencil.event.type.SceneModifyActionEventModel;

/**
 * A subscriber of {@link SceneModifyActionEventModel} on the SDK event bus.
 */
public interface SceneModifyActionEvent {
    void onEvent(SceneModifyActionEventModel model);
}
