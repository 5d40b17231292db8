package com.tuya.device.base.info.api.callback;

import com.tuya.device.base.info.api.bean.PositionChangedModel;

/** Told when a device or group is moved to another room. */
public interface IPositionChangedListener {
    void onPositionChanged(PositionChangedModel model);
}
