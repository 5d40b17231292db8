package com.syteno.stencil.event;

import com.syteno.stencil.event.type.UIUpdateEventModel;

/**
 * A subscriber of {@link UIUpdateEventModel} on the SDK event bus.
 */
public interface UIUpdateEvent {
    void onEventMainThread(UIUpdateEventModel model);
}
