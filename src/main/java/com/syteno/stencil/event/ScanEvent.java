package com.syteno.stencil.event;

import com.syteno.stencil.event.type.ScanEventModel;

/**
 * A subscriber of {@link ScanEventModel} on the SDK event bus.
 */
public interface ScanEvent {
    void onEvent(ScanEventModel model);
}
