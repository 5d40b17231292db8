package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.home.sdk.bean.HomeBean;

/** Receives the current home's detail. */
public interface OnFamilyDetailObserver {
    void onGetCurrentFamilyDetail(HomeBean bean);
}
