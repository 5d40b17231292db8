package com.syteno.stencil.event;

import com.syteno.stencil.event.type.PlaceChooseEventModel;

/**
 * A subscriber of {@link PlaceChooseEventModel} on the SDK event bus.
 */
public interface PlaceChooseEvent {
    void onEvent(PlaceChooseEventModel model);
}
