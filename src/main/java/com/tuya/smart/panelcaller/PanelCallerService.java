package com.tuya.smart.panelcaller;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.panelcaller.api.OnPanelOpenListener;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.panelcaller.check.ClickDealFactory;
import com.tuya.smart.panelcaller.check.PanelCallerUtils;
import com.tuya.smart.panelcaller.manager.AbsWaitForDataManager;
import com.tuya.smart.panelcaller.manager.WaitForDevDataManager;
import com.tuya.smart.panelcaller.manager.WaitForGroupDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.UiInfo;
import com.tuya.smart.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel caller: finds the device or group in the device cache and runs its chain of checks
 * (ClickDealFactory), which ends in its panel. A new call cancels the chain still running.
 */
public class PanelCallerService extends AbsPanelCallerService {
    private BaseClickDeal mRunning;
    private BaseClickDeal mFirstDeal;
    private final List<OnPanelOpenListener> mOpenListeners = new ArrayList<>();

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

    @Override
    public void goUniversalPanel(Activity activity, UiInfo uiInfo, String productId, long i18nTime, Bundle schemeExtras, Bundle launchBundle) {
        PanelCallerUtils.gotoUniversalRNActivity(activity, productId, i18nTime, uiInfo, launchBundle);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, Bundle launchBundle) {
        DeviceBean deviceBean = devId == null ? null : TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            ToastUtil.showToast(activity, R.string.no_device_found);
            return;
        }
        goPanel(activity, deviceBean, launchBundle);
    }

    @Override
    public void insertFirstClickDeal(boolean custom, BaseClickDeal firstDeal) {
        mFirstDeal = firstDeal;
        if (firstDeal != null) {
            firstDeal.setCustomDeal(custom);
        }
    }

    @Override
    public void cancel() {
        if (mRunning != null) {
            mRunning.cancel();
        }
    }

    @Override
    public void registerPanelOpenListener(OnPanelOpenListener listener) {
        if (listener != null && !mOpenListeners.contains(listener)) {
            mOpenListeners.add(listener);
        }
    }

    @Override
    public void unregisterPanelOpenListener(OnPanelOpenListener listener) {
        mOpenListeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    private void run(BaseClickDeal deal, Object data) {
        if (mRunning != null) {
            mRunning.cancel();
        }
        if (mFirstDeal != null) {
            mFirstDeal.setNextDeal(deal);
            deal = mFirstDeal;
        }
        mRunning = deal;
        for (OnPanelOpenListener listener : new ArrayList<>(mOpenListeners)) {
            if (data instanceof DeviceBean) {
                listener.onOpenPanel(((DeviceBean) data).getDevId(), 0);
            } else if (data instanceof GroupBean) {
                listener.onOpenPanel(null, ((GroupBean) data).getId());
            }
        }
        deal.deal(data);
    }
}
