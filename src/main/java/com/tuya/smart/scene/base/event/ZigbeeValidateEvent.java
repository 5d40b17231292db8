package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.EventSceneZigbeeModel;

/**
 * A subscriber of EventSceneZigbeeModel on the SDK's event bus.
 */
public interface ZigbeeValidateEvent {

    void onEvent(EventSceneZigbeeModel model);
}
