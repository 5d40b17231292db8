package com.tuya.smart.activator.device.list.search.view;

import com.tuya.smart.activator.device.list.search.bean.PageDevicesBean;

/** The device type search's screen. */
public interface ISearchDevicesView {
    void onGetDevicesSuccess(PageDevicesBean pageDevicesBean);

    void onGetDevicesFailure();

    void isSupportSearch(boolean isSupport);
}
