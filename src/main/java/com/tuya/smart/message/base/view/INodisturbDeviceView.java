package com.tuya.smart.message.base.view;

import com.tuya.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;

/** The device choice of a do-not-disturb period: shows the devices that may be chosen. */
public interface INodisturbDeviceView {

    void refreshDeviceList(ArrayList<NodisturbDevicesBean> list);
}
