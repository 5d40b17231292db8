package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.UpdateEffectivePeriodModel;

/**
 * A subscriber of UpdateEffectivePeriodModel on the SDK's event bus.
 */
public interface UpdateEffectivePeriodEvent {

    void onEvent(UpdateEffectivePeriodModel model);
}
