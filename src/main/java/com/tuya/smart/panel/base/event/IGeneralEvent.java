package com.tuya.smart.panel.base.event;

/**
 * A subscriber of {@link GeneralEventModel} on the SDK event bus.
 */
public interface IGeneralEvent {
    void onEvent(GeneralEventModel generalEventModel);
}
