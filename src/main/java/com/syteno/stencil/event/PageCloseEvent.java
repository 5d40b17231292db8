package com.syteno.stencil.event;

import com.syteno.stencil.event.type.PageCloseEventModel;

/**
 * A subscriber of {@link PageCloseEventModel} on the SDK event bus.
 */
public interface PageCloseEvent {
    void onEvent(PageCloseEventModel model);
}
