package com.tuya.smart.panelcaller;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.panelcaller.check.ClickDealFactory;
import com.tuya.smart.panelcaller.manager.AbsWaitForDataManager;
import com.tuya.smart.panelcaller.manager.WaitForDevDataManager;
import com.tuya.smart.panelcaller.manager.WaitForGroupDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.ToastUtil;

/**
 * The panel caller: finds the device or group in the device cache and runs its chain of checks
 * (ClickDealFactory), which ends in its panel. A new call cancels the chain still running.
 */
public class PanelCallerService extends AbsPanelCallerService {
    private BaseClickDeal mRunning;

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        goPanelWithCheckAndTip(activity, devId, R.string.no_device_found);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, int notFoundTipResId) {
        open(activity, new WaitForDevDataManager(devId, this), notFoundTipResId);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin) {
        open(activity, new WaitForGroupDataManager(groupId, this, isAdmin), R.string.no_device_found);
    }

    private void open(Activity activity, AbsWaitForDataManager manager, int notFoundTipResId) {
        if (manager.isDataExist()) {
            manager.goPanel(activity);
        } else {
            ToastUtil.showToast(activity, notFoundTipResId);
        }
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean) {
        goPanel(activity, deviceBean, null, null);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle launchBundle) {
        goPanel(activity, deviceBean, null, launchBundle);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean deviceBean, Bundle schemeExtras, Bundle launchBundle) {
        run(ClickDealFactory.generateDeviceDeal(activity, deviceBean, schemeExtras, launchBundle), deviceBean);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin) {
        goPanel(activity, groupBean, isAdmin, null);
    }

    @Override
    public void goPanel(Activity activity, GroupBean groupBean, boolean isAdmin, Bundle launchBundle) {
        run(ClickDealFactory.generateGroupClickDeal(activity, groupBean, isAdmin, null, launchBundle), groupBean);
    }

    @SuppressWarnings("unchecked")
    private void run(BaseClickDeal deal, Object data) {
        if (mRunning != null) {
            mRunning.cancel();
        }
        mRunning = deal;
        deal.deal(data);
    }
}
