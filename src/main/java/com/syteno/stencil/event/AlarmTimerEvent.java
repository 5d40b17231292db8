package com.syteno.stencil.event;

import com.syteno.stencil.event.type.AlarmTimerEventModel;

/**
 * A subscriber of {@link AlarmTimerEventModel} on the SDK event bus.
 */
public interface AlarmTimerEvent {
    void onEvent(AlarmTimerEventModel model);
}
