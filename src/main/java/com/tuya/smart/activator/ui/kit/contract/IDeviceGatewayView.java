package com.tuya.smart.activator.ui.kit.contract;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The gateway choice of a sub-device's pairing, as DeviceActivedGatewayPresenter drives it. */
public interface IDeviceGatewayView {
    void updateGateWayList(List<DeviceBean> deviceBeanList);

    void finishActivity();
}
