package com.syteno.stencil.event;

import com.syteno.stencil.event.type.PersonalInfoEventModel;

/**
 * A subscriber of {@link PersonalInfoEventModel} on the SDK event bus.
 */
public interface PersonalInfoEvent {
    void onEvent(PersonalInfoEventModel model);
}
