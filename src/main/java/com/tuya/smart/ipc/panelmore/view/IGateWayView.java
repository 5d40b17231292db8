package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The camera's gateway screen: its sub-devices. */
public interface IGateWayView {

    void updateSubDeviceList(List<DeviceBean> list);

    void showError();
}
