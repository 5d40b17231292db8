package com.tuya.smart.activator.device.list.search.interactors;

import com.tuya.smart.activator.device.list.search.bean.PageDevicesBean;

/** The device type search's use case, between its presenter and the repository. */
public interface SearchDevicesInteractor {
    void getDevicesByKeyword(String keyword, int pageNo, int pageSize, GetDevicesListListener getDevicesListListener);

    void isSupportSearch(SupportSearchCallback supportSearchCallback);

    interface GetDevicesListListener {
        void onGetDevicesListSuccess(PageDevicesBean pageDevicesBean);

        void onGetDevicesListFaulure();
    }

    interface SupportSearchCallback {
        void supportSearch(boolean isSupport);
    }
}
