package com.syteno.stencil.event;

import com.syteno.stencil.event.type.DevRelinkEventModel;

/**
 * A subscriber of {@link DevRelinkEventModel} on the SDK event bus.
 */
public interface DeviceRelinkEvent {
    void onEvent(DevRelinkEventModel model);
}
