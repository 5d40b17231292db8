/*
 * Drives a React Native device panel by relaying device SDK callbacks (data-point reports, online
 * and network changes, info updates, removal) to the panel manager `mManager`, and by sending data
 * points through `mDevice` in default, local or internet mode. `initDevice` records whether the
 * device is shared, registers the device listener only for non-taste devices, and then starts the
 * OTA upgrade check on the UI thread. Taste devices read their bean from `SyteNoTasteDevice`, and
 * their menu clicks are answered with a toast posted through the handler. Alarm screens open
 * through the URL router, the upgrade manager follows the panel's pause and destroy calls, and a
 * `SelfRemove` event suppresses the removal dialog.
 */
package com.tuya.smart.panel.base.presenter.v2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.panel.base.utils.InnerDeviceCoreProxy;
import com.tuya.smart.rnplugin.tyrctpanelmanager.IGotoAlarm;
import com.tuya.smart.rnplugin.tyrctpanelmanager.R;
import com.tuya.smart.rnplugin.tyrctpanelmanager.action.OTAUpgradeManager;
import com.tuya.smart.sdk.api.IExtDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.DpsInfoBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuya.smart.utils.ActivityStackUtil;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.event.DeviceRelinkEvent;
import com.syteno.stencil.event.ScanEvent;
import com.syteno.stencil.event.type.DevRelinkEventModel;
import com.syteno.stencil.event.type.ScanEventModel;
import com.syteno.stencil.global.model.SyteNoTasteDevice;

import java.util.Map;

public class RNDevicePanelPresenterV2 extends BaseDeviceRNPanelPresenter implements ScanEvent, DeviceRelinkEvent, IGotoAlarm {
    private static final String TAG = "RNDevicePanelPresenterV2";
    private OTAUpgradeManager mUpgradeManager;
    /**
     * Handler message codes dispatched in `handleMessage`; for `MSG_TASTE`, `arg1` carries what
     * `shortToast` displays.
     */
    private static final int MSG_TASTE_MENU_CLICK = 1010;
    private static final int MSG_TASTE = 1011;

    public RNDevicePanelPresenterV2(Activity context, String devId) {
        super(context, devId);
    }

    /**
     * Same as the two-argument constructor, but sets the taste flag that `initDevice`,
     * `getDevInfo` and `isTasteDeviceMoreClick` branch on.
     */
    public RNDevicePanelPresenterV2(Activity context, String devId, boolean isTasteDevice) {
        super(context, devId);
        mIsTasteDevice = isTasteDevice;
    }


    /**
     * Filled from `deviceBean` in `initDevice` before `initUpgrade` reads it, and it stays false
     * when there is no bean.
     */
    private boolean mShare;

    @Override
    void initDevice() {
        if(deviceBean!=null)
            this.mShare= deviceBean.getIsShare();

        if (!mIsTasteDevice) {
            initDeviceListener();
        }
        initUpgrade();
    }

    @Override
    boolean needInitGateWay() {
        return true;
    }


    /**
     * Looks up a fresh bean for the id the callback reported, which may be a sub-device id, and
     * pushes its local-online state; with no bean, nothing is sent.
     */
    private void checkLocalOnline(String devId) {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(devId);
        if (deviceBean != null) {
            mManager.notifyDevLocalOnline(deviceBean.getIsLocalOnline());
        }
    }

    private void initDeviceListener() {
        mDevice.registerDevListener(new IExtDevListener() {
            @Override
            public void onDpUpdate(String devId, DpsInfoBean dpsInfo) {
                if (dpsInfo == null) {
                    return;
                }
                String dpStr = dpsInfo.getDps();

                // Reports for this panel's own device go out twice, once with timestamps and
                // source and once as plain dps; any other id is forwarded as a sub-device report.
                if (TextUtils.equals(devId, mDevId)) {
                    Map dpsTime = dpsInfo.getDpsTime();
                    int dpsSource = dpsInfo.getDpsSource();
                    L.i("<==>", "Report dps = " + dpStr + ", dpsTime = " + dpsTime + ", dpsSource = " + dpsSource);
                    mManager.publishDpsWithTime(dpStr, dpsTime, dpsSource);
                    mManager.publishDps(dpStr);
                } else {
                    L.i("<==>", "Report sub dev dps：" + dpStr);
                    mManager.publishSubDevDps(devId, dpStr);
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                mManager.notifyDevOnline(online);
                checkLocalOnline(devId);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                mManager.networkChanged(status);
                checkLocalOnline(devId);
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                mManager.deviceChanged();

            }

            @Override
            public void onRemoved(String devId) {
                L.d(TAG, "onRemoved" + devId);
                // The removal dialog is routed to home only when the removal did not come from
                // this panel's own `SelfRemove` event, the activity is still alive and some
                // activity is in the foreground.
                if (!isSelfRemove && !mContext.isFinishing() && ActivityStackUtil.getForeActivity() != null) {
                    UrlBuilder urlBuilder = new UrlBuilder(mContext, "home");
                    urlBuilder.putString("event_type", "show_dialog");
                    urlBuilder.putString("dialog_id", "devRemove");
                    urlBuilder.putString("dialog_txt", mContext.getString(R.string.device_has_unbinded));
                    UrlRouter.execute(urlBuilder);
                }
            }
        });
    }


    private void initUpgrade() {
        mUpgradeManager = new OTAUpgradeManager();
        // The upgrade check runs on the UI thread, so `isBLEDevice()` and `mShare` are read when
        // it runs.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUpgradeManager.upgrade(mContext, mDevId,isBLEDevice(),mShare);
            }
        });
    }

    private boolean isBLEDevice() {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        // True only when a bean exists and its ability equals 5; a missing bean gives false, as in
        // the two checks below.
        return deviceBean != null && deviceBean.getAbility() == 5;
    }

    private boolean isSupportGroup() {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return deviceBean != null && deviceBean.isSupportGroup();
    }

    private boolean isZigbeeSub() {
        DeviceBean deviceBean = InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return deviceBean != null && deviceBean.isZigBeeSubDev();
    }

    @Override
    public int getMenuType() {
        // Sharing wins over group support: a shared device that supports groups returns 4, an
        // unshared one returns 2, and an unshared one without groups returns 1.
        if(isShare()){
            return 4;
        }
        return isSupportGroup() ? 2 : 1;
    }

    @Override
    public WritableMap getDevInfo() {

        // Taste devices are not looked up in the core proxy; both sources feed the same
        // `getDevInfo(DeviceBean)` overload.
        DeviceBean bean = mIsTasteDevice ? SyteNoTasteDevice.getInstance().getDev(mDevId) : InnerDeviceCoreProxy.getDeviceBean(mDevId);
        return getDevInfo(bean);
    }

    @Override
    public boolean isTasteDeviceMoreClick() {
        // The toast is posted to the handler rather than shown inline, and the returned flag tells
        // the caller whether the click was consumed.
        if (mIsTasteDevice) {
            mHandler.sendEmptyMessage(MSG_TASTE_MENU_CLICK);
        }
        return mIsTasteDevice;
    }

    @Override
    public void gotoAlarmActivity(String dpId) {
        Bundle bundle = new Bundle();
        // Both the gateway id and the device id are set to this panel's device id.
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpId);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "alarm", bundle));
    }

    @Override
    public void gotoBleAlarmActivity(String dpId, String dpName, int countdownDp, int backgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", dpName);
        // `countdownDp` is passed under the repeat-mode key.
        bundle.putInt("extra_repeat_mode", countdownDp);
        bundle.putInt("extra_title_background_color", backgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));

    }

    @Override
    public void gotoBleAlarmActivityWithFilter(String dpId, String dpName, int countdownDp, boolean enableFilter, int backgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", dpName);
        bundle.putInt("extra_repeat_mode", countdownDp);
        bundle.putInt("extra_title_background_color", backgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "bleAlarm", bundle));
    }

    @Override
    public void gotoDpAlarmActivity(String dpId, String dpName, int countdownDp, int backgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", dpName);
        bundle.putInt("extra_repeat_mode", countdownDp);
        bundle.putInt("extra_title_background_color", backgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }


    @Override
    public void gotoDpAlarmActivityWithFilter(String dpId, String dpName, int countdownDp, boolean enableFilter, int backgroundColor) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", mDevId);
        bundle.putString("extra_devid", mDevId);
        bundle.putBoolean("enableFilter", enableFilter);
        bundle.putString("extra_dp", dpId);
        bundle.putString("extra_task_name", dpName);
        bundle.putInt("extra_repeat_mode", countdownDp);
        bundle.putInt("extra_title_background_color", backgroundColor);
        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "newAlarm", bundle));
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both handled codes still fall through to the superclass, whose return value is passed
        // back.
        switch (msg.what) {
            case MSG_TASTE_MENU_CLICK:
                ToastUtil.showToast(mContext, R.string.taste_device_support);
                break;
            case MSG_TASTE:
                ToastUtil.shortToast(mContext, msg.arg1);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onEvent(DevRelinkEventModel model) {
        // Relinks for other devices are ignored; for this device, the panel is marked online and,
        // unless the device is BLE, refreshed with `updateDevice()`.
        if (model.getId().equals(mDevId)) {
            mManager.notifyDevOnline(true);
            if (!isBLEDevice()) {
                updateDevice();
            }
        }
    }

    @Override
    public void onEvent(ScanEventModel model) {
        // Every scan result is forwarded unfiltered to the panel manager.
        mManager.scanResult(model);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // `mUpgradeManager` exists only after `initUpgrade`, so pause and destroy guard against
        // null.
        if (mUpgradeManager != null) {
            mUpgradeManager.onPause();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUpgradeManager != null) {
            mUpgradeManager.onDestroy();
        }
    }

    /**
     * Once set by a `SelfRemove` event it stays true, so later removal callbacks show no dialog.
     */
    private boolean isSelfRemove = false;

    @Override
    public void onEvent(SelfRemove selfRemove) {
        isSelfRemove = true;
    }

    @Override
    public void send(String dps, IResultCallback callback) {
        // Publishes without an explicit mode; the two methods below force local or internet
        // delivery.
        mDevice.publishDps(dps, callback);
    }

    @Override
    public void sendByIntranet(String dps, IResultCallback callback) {
        mDevice.publishDps(dps, TYDevicePublishModeEnum.TYDevicePublishModeLocal, callback);
    }

    @Override
    public void sendByInternet(String dps, IResultCallback callback) {
        mDevice.publishDps(dps, TYDevicePublishModeEnum.TYDevicePublishModeInternet, callback);
    }

    @Override
    public void sendCustomOrderDpData(String dpId, String sendDataType, IResultCallback callback) {
        // Passes the dp id and data type to the two-string `publishDps` overload.
        mDevice.publishDps(dpId, sendDataType, callback);
    }
}
