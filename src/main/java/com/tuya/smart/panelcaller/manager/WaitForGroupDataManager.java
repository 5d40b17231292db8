/*
 * Group counterpart of the device wait manager. isDataExist looks up the GroupBean for the Long
 * mId in the device core cache and stores it in mDesData. goPanel passes that bean, the admin flag
 * from the constructor and, optionally, a Bundle to the AbsPanelCallerService, so call goPanel
 * only after isDataExist has returned true.
 */
package com.tuya.smart.panelcaller.manager;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.GroupBean;

public class WaitForGroupDataManager extends AbsWaitForDataManager<Long, GroupBean> {

    private AbsPanelCallerService mService;
    private boolean mIsAdmin;

    public WaitForGroupDataManager(long groupId, AbsPanelCallerService service, boolean isAdmin) {
        super(groupId);
        mService = service;
        this.mIsAdmin = isAdmin;
    }

    @Override
    public boolean isDataExist() {
        mDesData = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mId);
        return mDesData != null;
    }

    @Override
    public void goPanel(Activity activity) {
        mService.goPanel(activity, mDesData, mIsAdmin);
    }

    @Override
    public void goPanel(Activity activity, Bundle bundle) {
        mService.goPanel(activity, mDesData, mIsAdmin, bundle);
    }
}
