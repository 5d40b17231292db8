package com.syteno.stencil.event;

import com.syteno.stencil.event.type.BatteryEventModel;

/**
 * A subscriber of {@link BatteryEventModel} on the SDK event bus.
 */
public interface BatteryChangedEvent {
    void onEvent(BatteryEventModel model);
}
