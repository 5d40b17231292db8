package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.PhoneBuyResultModel;

/**
 * A subscriber of PhoneBuyResultModel (a phone or SMS service bought) on the SDK's event bus.
 */
public interface PhoneBuyResultEvent {

    void onEvent(PhoneBuyResultModel model);
}
