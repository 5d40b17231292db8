/*
 * Opens a device panel once its data is available. isDataExist fetches the DeviceBean for mId from
 * the device core cache and keeps it in mDesData. Both goPanel calls hand that stored bean, with
 * or without a Bundle, to the AbsPanelCallerService, so they should follow an isDataExist call
 * that returned true.
 */
package com.tuya.smart.panelcaller.manager;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;

public class WaitForDevDataManager  extends AbsWaitForDataManager<String, DeviceBean> {

    private AbsPanelCallerService mService;

    public WaitForDevDataManager(String localId, AbsPanelCallerService service) {
        super(localId);
        mService = service;
    }

    @Override
    public boolean isDataExist() {
        mDesData = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mId);
        return mDesData != null;
    }

    @Override
    public void goPanel(Activity activity) {
        mService.goPanel(activity, mDesData);
    }

    @Override
    public void goPanel(Activity activity, Bundle bundle) {
        mService.goPanel(activity, mDesData, bundle);
    }
}
