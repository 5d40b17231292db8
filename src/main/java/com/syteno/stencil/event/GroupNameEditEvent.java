package com.syteno.stencil.event;

import com.syteno.stencil.event.type.GroupNameEditEventModel;

/**
 * A subscriber of {@link GroupNameEditEventModel} on the SDK event bus.
 */
public interface GroupNameEditEvent {
    void onEvent(GroupNameEditEventModel model);
}
