/*
 * Holds the current home's device warning list and keeps it in step with three sources: the server
 * fetch, warnings pushed through the home's product warn listener, and panel-open events that mark
 * a device's warning as read on the server. After each fetch or push, it hands the list to the
 * callback set by the last requestWarnData call and fires EventSender.notifyWarnDataUpdate.
 * facadeWarnInfo copies the stored warnings onto home list items as MonitorUIBean values.
 * requestWarnData registers the push listener when the family changes, and onDestroy unregisters
 * both listeners and resets the request state.
 */
package com.tuya.smart.homepage.model.manager;

import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.bean.WarnMessageBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.homepage.bean.WarnBean;
import com.tuya.smart.homepage.business.WarnBusiness;
import com.tuya.smart.homepage.event.EventSender;
import com.tuya.smart.homepage.utils.ConfigUtil;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.MonitorUIBean;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.panelcaller.api.OnPanelOpenListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class WarnManager {

    private static final String TAG="WarManager";

    /**
     * Replaced on each requestWarnData call and cleared by onDestroy. It receives the live
     * mWarnList itself, not a copy.
     */
    private ITuyaResultCallback<List<WarnBean>> mResultCallback;

    /**
     * -1 before the first request and after onDestroy, so the next request re-registers the push
     * listener.
     */
    private long mFamilyIdWhenRequest = -1;

    private OnPanelOpenListener mPanelOpenListener = new OnPanelOpenListener() {
        @Override
        public void onOpenPanel(String s, long l) {
            // Only the panel's id string is used here; notifyServerWarnRead sends the family
            // service's current home id, not the 0 passed in.
            if (!TextUtils.isEmpty(s)) {
                notifyServerWarnRead(s, 0, null);
            }
        }
    };

    /**
     * 收到报警消息 替换该设备原有的报警信息
     */
    private IWarningMsgListener mWarningListener = new IWarningMsgListener() {
        @Override
        public void onWarnMessageArrived(WarnMessageBean warnMessageBean) {
            WarnBean bean = new WarnBean();
            bean.setDevId(warnMessageBean.getDevId());
            bean.setId(warnMessageBean.getLastProdWarnId());
            bean.setLatestWarnTime(warnMessageBean.getLatestWarnTime());
            bean.setWarnLevel(warnMessageBean.getWarnLevel());

            L.e(TAG,"IWarningMsgListener " + bean);
            // Keeps at most one warning per device: an earlier entry for the same devId is removed
            // before the new one is appended, so the newest warning ends up last.
            WarnBean preBean = findWarnBean(warnMessageBean.getDevId());
            if (preBean != null) {
                mWarnList.remove(preBean);
            }
            mWarnList.add(bean);
            if (mResultCallback != null) {
                mResultCallback.onSuccess(mWarnList);
            }
            EventSender.notifyWarnDataUpdate();
        }
    };

    private Business.ResultListener<ArrayList<WarnBean>> mListener = new Business.ResultListener<ArrayList<WarnBean>>() {
        @Override
        public void onSuccess(BusinessResponse businessResponse, ArrayList<WarnBean> warnBeans, String s) {
            // A successful fetch replaces the whole list; a failure leaves it unchanged and
            // notifies no one.
            mWarnList.clear();
            mWarnList.addAll(warnBeans);
            if (mResultCallback != null) {
                mResultCallback.onSuccess(mWarnList);
            }
            EventSender.notifyWarnDataUpdate();
        }

        @Override
        public void onFailure(BusinessResponse businessResponse, ArrayList<WarnBean> warnBeans, String s) {

        }
    };

    /**
     * CopyOnWriteArrayList lets the push and fetch listeners modify the list while callbacks or
     * facadeWarnInfo iterate over it.
     */
    private List<WarnBean> mWarnList = new CopyOnWriteArrayList<>();

    private WarnBusiness mWarnBusiness = new WarnBusiness();

    private AbsFamilyService mAbsFamilyService;

    private AbsPanelCallerService mAbsPanelCallerService;

    /**
     * Registers the panel-open listener on construction, which onDestroy undoes.
     */
    WarnManager() {
        mAbsPanelCallerService = MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.registerPanelOpenListener(mPanelOpenListener);
        }
        mAbsFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    /**
     * Drops a device's warning once the server confirms it as read, and notifies only if an entry
     * was found.
     */
    private void updateWarnDataByRead(String id) {
        WarnBean readBean = findWarnBean(id);
        if (readBean != null) {
            mWarnList.remove(readBean);
            EventSender.notifyWarnDataUpdate();
        }
    }

    public void facadeWarnInfo(List<HomeItemUIBean> datas) {
        for (HomeItemUIBean bean : datas) {
            // Only items whose id ConfigUtil recognises as a device are touched; other items keep
            // their current MonitorUIBean.
            if (!ConfigUtil.isDevice(bean.getId()))
                continue;
            // Warnings are keyed by devId, so the item id is converted to a device id before the
            // lookup.
            WarnBean warnBean = findWarnBean(ConfigUtil.parseDevIdFromUIBeanId(bean.getId()));
            if (warnBean != null) {
                MonitorUIBean monitorUIBean = new MonitorUIBean();
                monitorUIBean.setLevel(warnBean.getWarnLevel());
                monitorUIBean.setTimeStamp(warnBean.getLatestWarnTime());
                monitorUIBean.setWornId(warnBean.getDevId());
                bean.setMonitorUIBean(monitorUIBean);
            } else {
                // Clears the badge from devices that no longer have a stored warning.
                bean.setMonitorUIBean(null);
            }
        }
    }

    /**
     * Returns the first warning whose devId equals id, or null when id is null or empty.
     */
    protected WarnBean findWarnBean(String id) {
        if (!TextUtils.isEmpty(id)) {
            for (WarnBean warnBean : mWarnList) {
                if (id.equals(warnBean.getDevId())) {
                    return warnBean;
                }
            }
        }
        return null;
    }

    public void notifyServerWarnRead(final String id, long familyId, final ITuyaResultCallback<Boolean> callback) {
        // Nothing is sent unless a warning for this device is stored, a family service exists and
        // the SDK returns a user. Otherwise the callback is never called, and it is also not
        // called on failure.
        WarnBean bean = findWarnBean(id);
        if (bean != null) {
            User user = TuyaHomeSdk.getUserInstance().getUser();
            if (mAbsFamilyService != null && user != null) {
                // Sends the current home id, the device id, the stored warning's own id and the
                // user's uid.
                mWarnBusiness.warnRead(mAbsFamilyService.getCurrentHomeId(), id, bean.getId(), user.getUid(), new Business.ResultListener<Boolean>() {
                    @Override
                    public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                        if (callback != null) {
                            callback.onSuccess(aBoolean);
                        }
                        // The callback runs before the local entry is removed and the update event
                        // fires.
                        updateWarnDataByRead(id);
                    }

                    @Override
                    public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                    }
                });
            }
        }
    }

    public void onDestroy() {
        if (mAbsPanelCallerService != null) {
            mAbsPanelCallerService.unregisterPanelOpenListener(mPanelOpenListener);
        }
        if (mAbsFamilyService != null && mAbsFamilyService.getTuyaHome() != null) {
                mAbsFamilyService.getTuyaHome().unRegisterProductWarnListener(mWarningListener);
        }
        if (mWarnBusiness != null) {
            mWarnBusiness.onDestroy();
        }
        mResultCallback = null;
        mFamilyIdWhenRequest = -1;
    }

    public void requestWarnData(long familyId, ITuyaResultCallback<List<WarnBean>> callback) {
        mResultCallback = callback;
        // The push listener is registered only when the family id differs from the last request,
        // but the list is fetched from the server on every call.
        if (familyId != mFamilyIdWhenRequest) {
            if (mAbsFamilyService != null && mAbsFamilyService.getTuyaHome() != null) {
                    mAbsFamilyService.getTuyaHome().registerProductWarnListener(mWarningListener);
            }
            mFamilyIdWhenRequest = familyId;
        }
        mWarnBusiness.warnList(familyId, mListener);
    }
}
