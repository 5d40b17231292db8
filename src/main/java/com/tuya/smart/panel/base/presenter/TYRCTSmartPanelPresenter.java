/*
 * Builds the launch Bundle for a React Native device panel and forwards app bus events to the
 * panel. The constructor reads intent extras through initData and registers on the SDK event bus.
 * onDestroy unregisters, so the two must stay paired. getLaunchOptions finds the device record in
 * the taste-device store or the core cache. It adds group, online, network and universal-panel
 * data to a DeviceLaunchOption, lets an optional service add extras, and returns the Bundle.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.businessinject.BusinessInjectManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.base.activity.TYRCTSmartPanelActivity;
import com.tuya.smart.panel.base.event.ScenEvent;
import com.tuya.smart.panel.base.event.SceneActionEvent;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;
import com.tuya.smart.panel.bean.DeviceLaunchOption;
import com.tuya.smart.panel.react_native.utils.PanelProfileUtil;
import com.tuya.smart.panelapi.AbsPanelLaunchOptionService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.syteno.stencil.event.PageCloseEvent;
import com.syteno.stencil.event.type.PageCloseEventModel;
import com.syteno.stencil.global.model.SyteNoTasteDevice;

public class TYRCTSmartPanelPresenter extends TYRCTPanelPresenter implements PageCloseEvent {

    private final static String TAG = "TYRCTSmartPanelPresenter";
    protected final Activity mActivity;
    protected String mDeviceId;
    protected long mGroupId;
    /**
     * True when the panel shows a taste device, which is looked up in SyteNoTasteDevice instead of
     * the core device cache.
     */
    protected boolean mIsTasteData;

    public TYRCTSmartPanelPresenter(Activity activity, boolean isVDevice, String devId, long groupId) {
        mActivity = activity;
        mDeviceId = devId;
        mGroupId = groupId;
        mIsTasteData = isVDevice;
        // initData runs after the fields are set and replaces mIsTasteData and mGroupId with the
        // intent extras "isVDevice" and "extra_group_id", which default to false and -1 when
        // absent. The constructor's isVDevice and groupId values therefore survive only if a
        // subclass overrides initData.
        initData();

        // Registering makes the onEvent methods receive bus events; onDestroy must unregister.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    public Bundle getLaunchOptions() {
        DeviceBean deviceBean = null;
        if (mIsTasteData) {
            deviceBean = SyteNoTasteDevice.getInstance().getDev(mDeviceId);
        } else {
            deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDeviceId);
        }
        DeviceLaunchOption option = new DeviceLaunchOption();
        boolean isBleDevice = false;
        if (deviceBean != null) {
            isBleDevice = deviceBean.isBluetooth();
            option.setBaseLaunchOption(deviceBean);
            option.isOnline(deviceBean.getIsOnline());
            option.isVDevice(mIsTasteData);
            option.setName(deviceBean.getName());

            // -1 means no group; for a group, the group name replaces the device name when the
            // group is cached.
            if (mGroupId != -1) {
                GroupBean groupBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(mGroupId);
                if (groupBean != null) {
                    option.setName(groupBean.getName());
                }
                option.setGroupId(mGroupId);
            }
            // Single-BLE devices get local online state from the BLE manager. Other devices
            // re-read the core cache, so a taste device missing from that cache leaves local
            // online unset.
            if (deviceBean.isSingleBle()) {
                boolean isLocalOnLine = TuyaHomeSdk.getBleManager().isBleLocalOnline(mDeviceId);
                option.isLocalOnline(isLocalOnLine);
            } else {
                deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDeviceId);
                if (deviceBean != null) {
                    boolean isLocal = deviceBean.getIsLocalOnline();
                    option.isLocalOnline(isLocal);
                }
            }
        }
        //network type
        String networkType = isBleDevice ? "BLE" : PanelProfileUtil.getNetworkType(mActivity, mDeviceId);
        // BLE devices report the literal "BLE" without querying PanelProfileUtil. A missing bean
        // counts as non-BLE.
        option.setNetworkType(networkType);

        // Per-device preference keyed by "tyrct_universal_panel" plus the device id, defaulting to
        // false.
        boolean isUniversalPanel = PreferencesUtil.getBoolean("tyrct_universal_panel" + mDeviceId, false);
        option.isUniversalPanel(isUniversalPanel);


        // The service is optional; when registered, it receives the option's device info before
        // the Bundle is built.
        AbsPanelLaunchOptionService optionService = (AbsPanelLaunchOptionService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelLaunchOptionService.class.getName());
        if (optionService != null) {
            optionService.addLaunchExtra(mActivity, option.getDevInfo());
        }

        return option.getBundle();
    }


    protected void initData() {
        mIsTasteData = mActivity.getIntent().getBooleanExtra("isVDevice", false);
        mGroupId = mActivity.getIntent().getLongExtra("extra_group_id", -1);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(PageCloseEventModel model) {
        // Finishes only a TYRCTSmartPanelActivity host; other hosts ignore the close event.
        if (mActivity instanceof TYRCTSmartPanelActivity) {
            mActivity.finish();
        }
    }

    public void onEvent(ScenEvent event) {
        WritableMap map = Arguments.createMap();
        // The key is sent as "creatScene" exactly as written here, so the JS listener must use the
        // same spelling.
        map.putBoolean("creatScene", event.status);
        if (mActivity instanceof TYRCTSmartPanelActivity) {
            TYRCTCommonUtil.sendEvent(((TYRCTSmartPanelActivity) mActivity).getReactContext(),
                    "createScene", map);
        }
    }

    public void onEvent(SceneActionEvent event) {
        WritableMap map = Arguments.createMap();
        map.putString("sceneId", event.getSceneId());
        map.putString("sceneType", event.getSceneType());
        map.putString("sceneAction", event.getSceneAction());
        map.putBoolean("result", event.isResult());
        if (mActivity instanceof TYRCTSmartPanelActivity) {
            TYRCTCommonUtil.sendEvent(((TYRCTSmartPanelActivity) mActivity).getReactContext(),
                    "ty_panel_scene_create", map);
        }
    }
}
