/*
 * Drives the pairing of Bluetooth-discovered devices shown in a scan list and reports progress
 * back to the view. Scan results arrive through deviceFound and are placed in the view's list with
 * a state. User actions go through startActivate or startAllDeviceActivate: these pick a device
 * (or, for MIVEREN_SUB and MESH_SUB, a group of same-type devices), check Wi-Fi credentials in
 * hasWifiInfo, and give a builder to a new active manager. The manager answers through
 * onActiveSuccess, onActiveError, onActiveLimited and onFinish, which update items by list
 * position and usually chain to goNextDeviceActivate. Shared state includes
 * mCurrentActivatingDataList (the current task group), needWifiDevice (the device waiting for
 * Wi-Fi input) and the isAllActivate, isShowedWifiInput and isAutoGoNext flags that steer the
 * one-tap "add all" flow.
 */
package com.tuya.smart.activator.bluescan.ui.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.activator.bluescan.api.OnScanCallback;
import com.tuya.smart.activator.bluescan.api.TyBlueScanDeviceManager;
import com.tuya.smart.activator.bluescan.api.TyDeviceBlueActiveTypeEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDeviceStateEnum;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.activator.bluescan.ui.R;
import com.tuya.smart.activator.bluescan.ui.viewcallback.IBlueScanDeviceView;
import com.tuya.smart.activator.core.api.ITyActiveManager;
import com.tuya.smart.activator.core.api.TyActivatorBtConfig;
import com.tuya.smart.activator.core.api.TyDeviceActivator;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.activator.core.api.builder.TyDeviceActiveBuilder;
import com.tuya.smart.activator.core.api.callback.IbtConnectListener;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveErrorCode;
import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;
import com.tuya.smart.activator.core.api.listener.ITyMeshDeviceActiveListener;
import com.tuya.smart.activator.guide.api.constant.ConfigModeEnum;
import com.tuya.smart.activator.result.api.TyActivatorResultManager;
import com.tuya.smart.activator.ui.body.api.TyActivatorUiBodyManager;
import com.tuya.smart.activator.ui.kit.activity.InputWifiActivity;
import com.tuya.smart.activator.ui.kit.analysis.TyActivatorEventPointsUploadKit;
import com.tuya.smart.activator.ui.kit.constant.ActivatorContext;
import com.tuya.smart.activator.ui.kit.utils.BindDeviceManager;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.bean.SigMeshSearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.StringUtils;
import com.tuya.smart.utils.ToastUtil;
import com.syteno.stencil.utils.BaseActivityUtils;
import com.syteno.stencil.utils.PreferencesGlobalUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The same instance is both the scan callback handed to TyBlueScanDeviceManager and the listener
 * set on every activation builder, so scan results and pairing events share the fields below.
 */
public class BlueScanDevicePresenter implements ITyMeshDeviceActiveListener, OnScanCallback {
    /**
     * Passed unchanged to setTimeOut on every activation builder in realStartActivate.
     */
    private static final int ACTIVATE_DEVICE_TIME_OUT = 120000;

    private static final String TAG = "BlueScanDevicePresenter";
    /**
     * Analytics payload reused for every upload. The constructor puts LinkMode and, when known,
     * category. fillingPointMap overwrites bt_type before each upload, so each upload carries the
     * mode of the latest task.
     */
    private Map<String, Object> fillingPointsMap = new HashMap<>();
    private Context mContext;
    private IBlueScanDeviceView mView;
    /**
     * Device the user was asked to enter Wi-Fi for. It is set in hasWifiInfo and in the add-all
     * dialog's confirm path. It is cleared when a task really starts, when add-all begins, when a
     * cancelled device is plug-and-play, or when hasWifiInfo is checking a different device.
     */
    private TyDiscoverDeviceData needWifiDevice;
    /**
     * True once the one-tap flow starts. While it is set, deviceFound puts new devices straight
     * into process state, and retryable Wi-Fi errors are applied to every waiting Wi-Fi device.
     * findFirstActivatableDevice clears it when no activatable device is left.
     */
    private boolean isAllActivate;
    /**
     * Set when startBlueScan starts a scan; while true, deviceFound drops ZIGBEE_SUB results.
     */
    private boolean isSearch;
    private ITyActiveManager mITyActiveManager;
    /**
     * Devices of the task currently handed to the active manager. Error, limit and finish
     * callbacks look devices up here. It starts empty, and realStartActivate replaces it with each
     * new group.
     */
    private List<TyDiscoverDeviceData> mCurrentActivatingDataList;
    /**
     * Message shown for generic pairing failures; wifiError is the retry text for Wi-Fi failures.
     * Both are read from resources in the constructor.
     */
    private String connectError;
    private String wifiError;
    /**
     * Zigbee gateway-limit message, filled by setGatewayId and used in onActiveError for one
     * specific Zigbee error code.
     */
    private String moreZigbeeGwError;
    /**
     * While this is empty, every ZIGBEE_SUB item is skipped by the device finders, so such devices
     * can only be paired after setGatewayId.
     */
    private String mGatewayId;

    /**
     * Written by getActiveMode each time a task is built and read by fillingPointMap for the
     * bt_type field.
     */
    private TyDeviceActiveModeEnum currentActivateMode;

    /**
     * Keeps the add-all flow from opening the Wi-Fi input more than once. Once set, hasWifiInfo
     * lets a multi-device list pass and deviceFound quietly adds new Wi-Fi devices. resetInputWifi
     * clears it.
     */
    private boolean isShowedWifiInput = false;
    private boolean isAddAllDeviceHadInputWifi = false;
    /**
     * Lets one plug-and-play device pass hasWifiInfo without credentials.
     * findFirstActivatableDevice sets it from supportPlugPlay, and hasWifiInfo clears it once it
     * has been used.
     */
    private boolean isAutoGoNext = false;
    /**
     * True while a MIVEREN_SUB group is being paired, so deviceFound ignores newly found
     * MIVEREN_SUB devices. onFinish clears it.
     */
    private boolean isMiverenSubDevicesActivatingNow = false;
    /**
     * Request code passed every time InputWifiActivity is launched from this presenter.
     */
    public static final int REQUESTCODE_WIFI_PWD = 388;

    /**
     * mContext is later cast to Activity when opening result and failure pages and when going
     * back, so the context passed here must be an Activity.
     */
    public BlueScanDevicePresenter(Context context, IBlueScanDeviceView view) {
        this.mContext = context;
        this.mView = view;
        this.mCurrentActivatingDataList = new ArrayList<>();
        fillingPointsMap.put("LinkMode", 7);
        if (ActivatorContext.INSTANCE.getTargetActivatorCategory() != null) {
            fillingPointsMap.put("category", ActivatorContext.INSTANCE.getTargetActivatorCategory().getCategory());
        }
        wifiError = mContext.getString(R.string.ty_activator_add_device_failure_code_3);
        connectError = mContext.getString(R.string.ty_activator_add_device_failure);
        // The same BindDeviceManager call is made again in realFinishActivity, so a session both
        // starts and ends with it.
        BindDeviceManager.getInstance().onDestroy();
    }

    /**
     * Reads bit 0 of the flag. For example, flag 3 gives 3 & 1 = 1, so the result is true; flag 2
     * gives 0, so false; a null device gives false.
     */
    private boolean checkSupport5G(TyDiscoverDeviceData localScanDevice) {
        boolean support5g = localScanDevice != null && (localScanDevice.getFlag() & 1) > 0;
        return support5g;
    }

    /**
     * Builds the ScanDeviceBean the activation builder needs from a discovered item. A null input
     * yields an empty bean instead of null.
     */
    private ScanDeviceBean createScanDeviceBean(TyDiscoverDeviceData scanDeviceBean) {
        ScanDeviceBean temp = new ScanDeviceBean();
        if (scanDeviceBean != null) {
            temp.setUuid(scanDeviceBean.getUuid());
            temp.setConfigType(scanDeviceBean.getConfigType());
            temp.setData(scanDeviceBean.getData());
            temp.setFlag(scanDeviceBean.getFlag());
            temp.setId(scanDeviceBean.getId());
            temp.setIsbind(scanDeviceBean.getIsbind());
            temp.setMac(scanDeviceBean.getMac());
            temp.setName(scanDeviceBean.getName());
            temp.setAddress(scanDeviceBean.getAddress());
            temp.setProductId(scanDeviceBean.getProductId());
            temp.setDeviceType(scanDeviceBean.getDeviceType());
            temp.setProviderName(scanDeviceBean.getProviderName());
            temp.setFlag(scanDeviceBean.getFlag());
        }
        return temp;
    }

    /**
     * The total is successes plus failures recorded in BindDeviceManager, and it is only uploaded
     * when above zero. The failed count comes from list states instead, e.g. 2 bound, 1 failed
     * gives a total of 3 alongside getFailureDeviceNum().
     */
    private void eventPointsUpload() {
        if (BindDeviceManager.getInstance().getDevList().size() + BindDeviceManager.getInstance().getFailureList().size() > 0) {
            TyActivatorEventPointsUploadKit.getInstance().eventFinishBusinessFlow(BindDeviceManager.getInstance().getDevList().size() + BindDeviceManager.getInstance().getFailureList().size(), getFailureDeviceNum());
        }
    }

    /**
     * Mutates the shared map instead of copying it, so callers get the same map instance each
     * time.
     */
    private Map<String, Object> fillingPointMap() {
        fillingPointsMap.put("bt_type", currentActivateMode.getType());
        return fillingPointsMap;
    }

    /**
     * 找到第一个可以配网的设备
     *
     * @return 找到的设备
     */
    private synchronized TyDiscoverDeviceData findFirstActivatableDevice() {
        // Returns null without searching while the current group's first device is in process
        // state with progress still 0, so that task is treated as running. Otherwise it walks the
        // view list in order and takes the first isActivatable item, skipping lightning devices
        // and, when there is no gateway id, Zigbee sub-devices.
        L.d(TAG, "findFirstActivatableDevice");
        TyDiscoverDeviceData deviceBean = null;
        if (mCurrentActivatingDataList != null && !mCurrentActivatingDataList.isEmpty() &&
                mCurrentActivatingDataList.get(0).getProcess() == 0 && mCurrentActivatingDataList.get(0).getDeviceState() == TyDeviceStateEnum.DEVICE_PROCESS_STATE) {
            return null;
        }

        for (TyDiscoverDeviceData temp : mView.getAllData()) {
            if (temp.supportLightning()) {//暂不支持闪电配网
                continue;
            }

            //没有zigbeegwid的子设备暂不支持
            if (TextUtils.isEmpty(mGatewayId) && temp.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB) {
                continue;
            }

            if (temp.isActivatable()) {
                deviceBean = temp;
                break;
            }
        }
        // Finding nothing ends the add-all flow, so later finds in deviceFound go back to plain
        // add state.
        if (deviceBean == null) {
            isAllActivate = false;
        } else {
            // Records whether the chosen device is plug-and-play, so that hasWifiInfo can let it
            // start once without credentials.
            if (deviceBean.supportPlugPlay()) {
                isAutoGoNext = true;
            } else {
                isAutoGoNext = false;
            }
        }
        return deviceBean;
    }

    /**
     * Stops all list activity and hands the bound-device data to the success page before the
     * upload and page switch read it.
     */
    private void finishGoNext() {
        mView.stopAllActivate();
        BindDeviceManager.getInstance().setDataToBindDeviceSuccessPage();
        eventPointsUpload();
        TyActivatorResultManager.INSTANCE.actionStartPage((Activity) mContext, 3, true);
    }

    /**
     * Maps the list item's type to an activation mode and stores it in currentActivateMode as a
     * side effect. BLE_WIFI becomes MULT_BLE only when both name and password are empty: a name
     * with an empty password still gives BLE_WIFI. Any type not listed falls back to SINGLE_BLE.
     */
    private TyDeviceActiveModeEnum getActiveMode(TyDeviceBlueActiveTypeEnum type) {
        switch (type) {
            case MIVEREN_SUB:
                currentActivateMode = TyDeviceActiveModeEnum.MIVEREN_SUB;
                break;
            case MESH_SUB:
                currentActivateMode = TyDeviceActiveModeEnum.MESH_SUB;
                break;
            case BLE_WIFI:
                if (!isSsidAndPasswordEmptry()) {
                    currentActivateMode = TyDeviceActiveModeEnum.BLE_WIFI;
                } else {
                    currentActivateMode = TyDeviceActiveModeEnum.MULT_BLE;
                }
                break;
            case ZIGBEE_SUB:
                currentActivateMode = TyDeviceActiveModeEnum.ZIGBEE_SUB;
                break;
            case MULT_BLE:
                currentActivateMode = TyDeviceActiveModeEnum.MULT_BLE;
                break;
            case SINGLE_BLE:
                currentActivateMode = TyDeviceActiveModeEnum.SINGLE_BLE;
                break;
            case MESH_GW:
                currentActivateMode = TyDeviceActiveModeEnum.MESH_GW;
                break;
            case LIGHTNING:
                currentActivateMode = TyDeviceActiveModeEnum.LIGHTNING;
                break;
            case BLE_CAT1:
                currentActivateMode = TyDeviceActiveModeEnum.BLE_CAT1;
                break;
            case BLE_WIFI_BLE_FIRST:
                currentActivateMode = TyDeviceActiveModeEnum.BLE_WIFI_BLE_FIRST;
                break;
            default:
                currentActivateMode = TyDeviceActiveModeEnum.SINGLE_BLE;
                break;
        }
        L.d(TAG, "getActiveMode = " + currentActivateMode);
        return currentActivateMode;
    }

    /**
     * Finds the list position of a paired device. Plain BLE mesh devices (not mesh-Wi-Fi) are
     * matched by MAC, Zigbee sub-devices by node id against item uuid, and all others by uuid. A
     * null input or no match gives -1.
     */
    private int getCurrentPosition(DeviceBean devResp) {
        if (devResp == null) {
            return -1;
        }
        if (devResp.isBleMesh() && !devResp.isBleMeshWifi()) {
            String mac = devResp.getMac();
            for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
                if (tempBean.getMac().equals(mac)) {
                    return tempBean.getPositionInList();
                }
            }
        } else if (devResp.isZigBeeSubDev()) {
            for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
                if (devResp.getNodeId().equals(tempBean.getUuid())) {
                    return tempBean.getPositionInList();
                }
            }
        } else {
            String uuid = devResp.getUuid();
            for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
                if (uuid.equals(tempBean.getUuid())) {
                    return tempBean.getPositionInList();
                }
            }
        }
        return -1;
    }

    /**
     * Counts items in the fail state or the retry state; both count as failed for analytics.
     */
    private int getFailureDeviceNum() {
        int num = 0;
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (tempBean.getDeviceState() == TyDeviceStateEnum.DEVICE_FAIL_STATE || tempBean.getDeviceState() == TyDeviceStateEnum.DEVICE_RETRY_STATE) {
                num++;
            }
        }
        return num;
    }

    /**
     * True when any item is in process state with nonzero progress. Unlike the two finders below,
     * it does not skip lightning or gateway-less Zigbee items. Callers use it to decide whether to
     * confirm before leaving.
     */
    private boolean hasAllActivateDeviceAll() {
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (TyDeviceStateEnum.DEVICE_PROCESS_STATE.
                    equals(tempBean.getDeviceState()) && tempBean.getProcess() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as hasAllActivateDeviceAll, but it ignores lightning devices, and ignores Zigbee
     * sub-devices while no gateway id is set.
     */
    private boolean hasBleDeviceInStatus() {
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (tempBean.supportLightning()) {//暂不支持闪电配网
                continue;
            }

            //没有zigbeegwid的子设备暂不支持
            if (TextUtils.isEmpty(mGatewayId) && tempBean.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB) {
                continue;
            }

            if (tempBean.getDeviceState() == TyDeviceStateEnum.DEVICE_PROCESS_STATE && tempBean.getProcess() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Identity comparison on the enum; true as soon as one item has the given state.
     */
    private boolean hasDeviceInStatus(TyDeviceStateEnum status) {
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (tempBean.getDeviceState() == status) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when activation may proceed. It returns false after opening the Wi-Fi input
     * screen, and in the single-device case it also remembers the device in needWifiDevice.
     * Example: a lone non-plug-and-play device needing Wi-Fi with empty credentials falls through
     * to the prompt. When startActivate runs for it again with credentials filled, needWifiDevice
     * is that same device, so it passes.
     */
    private boolean hasWifiInfo(List<TyDiscoverDeviceData> devicesToStartActivate) {
        if (devicesToStartActivate.size() == 1) {
            //待输入wifi的设备不是本次要配网的设备时，重置needWifiDevice
            if (needWifiDevice != null && needWifiDevice != devicesToStartActivate.get(0)) {
                needWifiDevice = null;
            }
            TyDiscoverDeviceData tyDeviceBean = devicesToStartActivate.get(0);
            if (!tyDeviceBean.isNeedWifiDevice()) {//不需要配网
                return true;
            }

            // With no credentials, lightning devices and Zigbee sub-devices pass. A plug-and-play
            // device passes if it is the one already waiting, or once through isAutoGoNext.
            // Anything else needing Wi-Fi is prompted.
            if (isSsidAndPasswordEmptry()) {
                if (tyDeviceBean.supportLightning() || TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB == tyDeviceBean.getLocalDeviceType()) {
                    return true;
                }
                if (tyDeviceBean.supportPlugPlay()) {
                    if (needWifiDevice != null) {
                        return true;
                    } else {
                        if (isAutoGoNext) {
                            isAutoGoNext = false;
                            return true;
                        }
                    }
                }
            } else {
                // Even with credentials present, a single add outside the add-all flow prompts
                // once. Only a device already waiting, or the add-all flow, passes straight
                // through.
                if (isAllActivate) {
                    return true;
                } else {
                    if (needWifiDevice != null) {
                        return true;
                    }
                }
            }

            needWifiDevice = tyDeviceBean;
            InputWifiActivity.actionStart(mContext, REQUESTCODE_WIFI_PWD);
            return false;
        } else {
            // Multi-device path, also reached by an empty list. Once the add-all prompt has been
            // shown it passes without checking again. An empty list with no prompt shown also
            // returns true.
            if (isShowedWifiInput) {
                isAutoGoNext = true;
                return true;
            }

            // The first device in add or retry state that needs Wi-Fi while credentials are empty
            // triggers a single prompt, marked in isShowedWifiInput.
            for (TyDiscoverDeviceData temp : devicesToStartActivate) {
                if (temp.isNeedWifiDevice()
                        && isSsidAndPasswordEmptry()
                        && (temp.getDeviceState() == TyDeviceStateEnum.DEVICE_ADD_STATE
                        || temp.getDeviceState() == TyDeviceStateEnum.DEVICE_RETRY_STATE)) {
                    isShowedWifiInput = true;
                    isAddAllDeviceHadInputWifi = true;
                    InputWifiActivity.actionStart(mContext, REQUESTCODE_WIFI_PWD);
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns the first item in process state with nonzero progress, using the same skips as
     * hasBleDeviceInStatus. startActivate uses a non-null result to queue instead of starting.
     */
    private TyDiscoverDeviceData isHasActiviatingDevice() {
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (TextUtils.isEmpty(mGatewayId) && tempBean.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB) {//没有zigbeegwid的子设备暂不支持
                continue;
            }

            if (tempBean.supportLightning()) {//暂不支持闪电配网
                continue;
            }

            if (TyDeviceStateEnum.DEVICE_PROCESS_STATE.equals(tempBean.getDeviceState()) && tempBean.getProcess() != 0) {
                return tempBean;
            }
        }
        return null;
    }

    /**
     * True only when both values are empty. A name "abc" with an empty password counts as not
     * empty.
     */
    private boolean isSsidAndPasswordEmptry() {
        return TextUtils.isEmpty(mView.getWifiName()) && TextUtils.isEmpty(mView.getWifiPwd());
    }

    /**
     * Stops all list activity and uploads the totals before the bind manager is reset and the
     * screen is left.
     */
    private void realFinishActivity() {
        mView.stopAllActivate();
        eventPointsUpload();
        BindDeviceManager.getInstance().onDestroy();
        BaseActivityUtils.back((Activity) mContext, 1);
    }

    /**
     * Builds and starts one activation task. Uuid, scan bean and mode come from the first device
     * of the group. Mesh types also receive one parsed search bean per group member. A new manager
     * is created for each task, with this presenter as listener. Example: three MESH_SUB devices
     * give three search beans and three start uploads. A single BLE device gives one upload with
     * an empty event name.
     */
    private void realStartActivate(List<TyDiscoverDeviceData> devicesToStartActivate) {
        L.d(TAG, "realStartActivate");
        L.d("liluo", "blue scan realStartActivate===");
        if (devicesToStartActivate == null || devicesToStartActivate.isEmpty()) {
            return;
        }

        // The group is stored before startActive so that callbacks arriving from the manager can
        // find these devices.
        this.mCurrentActivatingDataList = devicesToStartActivate;

        mView.startDeviceActivate(devicesToStartActivate);

        String uuid = devicesToStartActivate.get(0).getUuid();
        TyDeviceBlueActiveTypeEnum localDeviceType = devicesToStartActivate.get(0).getLocalDeviceType();
        // getActiveMode runs while the builder is built, so currentActivateMode is set before
        // fillingPointMap reads it below.
        TyDeviceActiveBuilder builder = new TyDeviceActiveBuilder()
                .setContext(mContext)
                .setSsid(mView.getWifiName())
                .setPassword(mView.getWifiPwd())
                .setToken(mView.getToken())
                .setScanDeviceBean(createScanDeviceBean(devicesToStartActivate.get(0)))
                .setUuid(uuid)
                .setTimeOut(ACTIVATE_DEVICE_TIME_OUT)
                .setActiveModel(getActiveMode(localDeviceType));

        if (TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB.equals(localDeviceType)) {
            builder.setGwId(mGatewayId);
        }

        if (TyDeviceBlueActiveTypeEnum.MIVEREN_SUB.equals(localDeviceType)
                || TyDeviceBlueActiveTypeEnum.MESH_SUB.equals(localDeviceType)
                || TyDeviceBlueActiveTypeEnum.MESH_GW.equals(localDeviceType)) {
            List<SearchDeviceBean> searchDeviceBeans = new ArrayList<>();
            for (TyDiscoverDeviceData tempBean : devicesToStartActivate) {
                // The bean class is chosen from the first device's type and applies to every
                // member. Each member's data string is parsed as JSON into that class.
                Class<? extends SearchDeviceBean> cls = TyDeviceBlueActiveTypeEnum.MIVEREN_SUB.equals(localDeviceType) ?
                        SigMeshSearchDeviceBean.class
                        : SearchDeviceBean.class;
                SearchDeviceBean temp = JSON.parseObject(tempBean.getData(), cls);
                searchDeviceBeans.add(temp);
            }
            builder.setMeshSearchBeans(searchDeviceBeans);
        }

        if (TyDeviceBlueActiveTypeEnum.MIVEREN_SUB.equals(localDeviceType)) {
            isMiverenSubDevicesActivatingNow = true;
        }

        builder.setListener(this);

        // Only the latest manager is kept, so stopActivate can stop only the most recent task.
        mITyActiveManager = TyDeviceActivator.INSTANCE.newTyActiveManager();
        mITyActiveManager.startActive(builder);
        if (null == builder.getMeshSearchBeans() || builder.getMeshSearchBeans().isEmpty()) {
            TyActivatorEventPointsUploadKit.getInstance().eventUpload("", fillingPointMap());
        } else {
            //Mesh子设备、Mesh网关开始配网时，每个设备上报一次
            for (SearchDeviceBean mCurrentMeshDeviceBean : builder.getMeshSearchBeans()) {
                TyActivatorEventPointsUploadKit.getInstance().eventUpload("ble_manual_pairing_start", fillingPointMap());
            }
        }
    }

    /**
     * Only BLE_WIFI items store the password. Plug-and-play devices whose reported Wi-Fi enable
     * state is 1 skip it, and so do lightning devices. The value is saved under a key made of a
     * fixed prefix plus the current Wi-Fi name. pos must be a valid index into the view list.
     */
    private void savePwd(int pos, DeviceBean deviceResp) {
        TyDiscoverDeviceData device = (TyDiscoverDeviceData) mView.getAllData().get(pos);
        if (device != null && deviceResp != null && device.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.BLE_WIFI) {
            L.d(TAG, "savePwd" + device.getName() + " wifi isEnable : " + deviceResp.getWifiEnableState());
            if (device.supportPlugPlay()) {
                if (deviceResp.getWifiEnableState() == 1) {
                    return;
                }
            }

            if (device.supportLightning()) {//暂不支持闪电配网
                return;
            }

            PreferencesGlobalUtil.set("TY_WIFI_PASSWD" + mView.getWifiName(), mView.getWifiPwd());
        }
    }

    /**
     * Either button adds the device in add state. Only confirm also records it as the waiting
     * device and opens the Wi-Fi input.
     */
    private void showAllAddDialog(TyDiscoverDeviceData deviceBean) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                deviceBean.getDeviceName() + mContext.getString(R.string.ty_activator_comfirm_wifi), "", new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onCancelClick() {
                        deviceBean.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
                        // The position is the list size before insertion: with 4 items the new one
                        // gets 4, the index it takes if the view appends it.
                        deviceBean.setPositionInList(mView.getAllData().size());
                        mView.isFindDevice(deviceBean);
                    }

                    @Override
                    public void onConfirmClick() {
                        deviceBean.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
                        deviceBean.setPositionInList(mView.getAllData().size());
                        mView.isFindDevice(deviceBean);
                        needWifiDevice = deviceBean;
                        InputWifiActivity.actionStart(mContext, REQUESTCODE_WIFI_PWD);
                    }
                });
    }

    /**
     * Confirm leaves the screen through realFinishActivity; cancel keeps the user on the screen.
     */
    private void showFinishTipDialog(String content) {
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                content, "", new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        realFinishActivity();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    @SuppressLint("StringFormatMatches")
    private void showMeshGrounpCancelDialog(String currentDeviceName, String devcieName, int num) {
        // num is the count of other in-process group members. With 2 or more, the multi-device
        // text shows a name and the count; with 1, the single-device text shows only the name. For
        // example, three devices pairing together give num 2.
        String content = num >= 2 ?
                String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_content_muti_device), devcieName, num)
                : String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_content_one_device), devcieName);
        FamilyDialogUtils.showConfirmAndCancelDialog(mContext,
                String.format(mContext.getString(R.string.ty_activator_activate_stop_dialog_title), currentDeviceName),
                content, new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        // After stopping the manager, every group member not yet complete or
                        // failed is marked cancelled, and the next device is tried.
                        stopActivate();
                        //点击确定取消进行中的设备，其他状态不变
                        for (TyDiscoverDeviceData temp : mCurrentActivatingDataList) {
                            if (temp.getDeviceState() == TyDeviceStateEnum.DEVICE_COMPLETE_STATE
                                    || temp.getDeviceState() == TyDeviceStateEnum.DEVICE_FAIL_STATE) {
                            } else {
                                int cancelPosition = temp.getPositionInList();
                                mView.activateCancel(cancelPosition);
                            }
                        }
                        goNextDeviceActivate();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * 取消正在配网的设备
     *
     * @param deviceBean
     */
    public void cancelCurrentDeviceActivate(TyDiscoverDeviceData deviceBean) {
        // Cancels the device at its list position. If it belongs to the current task and more than
        // one member of that task is in process, a dialog asks before cancelling the whole group.
        // Otherwise the manager is stopped and the next device started. A device outside the
        // current task is only marked cancelled, and the manager keeps running.
        L.d(TAG, "cancelCurrentDeviceActivate");

        if (deviceBean == null) {
            return;
        }
        int maxNumber = mView.getAllData().size();
        int cancelPosition = deviceBean.getPositionInList();
        // Guards against stale positions: anything outside 0 to size - 1 is ignored.
        if (cancelPosition >= maxNumber || cancelPosition < 0) {
            return;
        }

        //从任务列表中找是否有相同设备，有则取消所有该次分组任务中的进度
        boolean currentDeviceInCurrentTask = false;
        // Membership is decided by list position, not by object identity.
        for (TyDiscoverDeviceData temp : mCurrentActivatingDataList) {
            if (temp.getPositionInList() == deviceBean.getPositionInList()) {
                currentDeviceInCurrentTask = true;
                break;
            }
        }

        if (currentDeviceInCurrentTask) {
            int processDeviceCount = 0;
            for (TyDiscoverDeviceData temp : mCurrentActivatingDataList) {
                if (temp.getDeviceState() == TyDeviceStateEnum.DEVICE_PROCESS_STATE) {
                    processDeviceCount++;
                }
            }

            if (processDeviceCount > 1) {//多个设备同组配网时，确认后取消整个任务组
                // processDeviceCount > 1 means the group has at least two members, so index 1
                // exists. The other member is chosen by comparing display names with the cancelled
                // device.
                TyDiscoverDeviceData otherDevice = mCurrentActivatingDataList.get(0).getDeviceName().equals(deviceBean.getDeviceName()) ? mCurrentActivatingDataList.get(1) : mCurrentActivatingDataList.get(0);
                showMeshGrounpCancelDialog(deviceBean.getDeviceName(), otherDevice.getDeviceName(), processDeviceCount - 1);
            } else {
                if (deviceBean.supportPlugPlay()) {
                    // A cancelled plug-and-play device must not stay as the waiting device, or a
                    // later hasWifiInfo check would let it skip the prompt.
                    needWifiDevice = null;
                }

                stopActivate();
                mView.activateCancel(cancelPosition);
                goNextDeviceActivate();
            }
        } else {
            //不是当前任务设备 直接取消自己即可
            mView.activateCancel(cancelPosition);
        }
    }

    /**
     * 获取到蓝牙设备，加入到扫描列表中
     *
     * @param deviceBean
     */
    @Override
    public void deviceFound(TyDiscoverDeviceData deviceBean) {
        // Unnamed devices get a default label before logging and listing. The filters below may
        // drop a device; otherwise it is added at the end of the list with a state that depends on
        // the add-all flow.
        if (TextUtils.isEmpty(deviceBean.getDeviceName())) {
            deviceBean.setDeviceName(mContext.getString(R.string.config_new_device));
        }
        L.d(TAG, "deviceFound: " + deviceBean.getDeviceName() + " deviceType = " + deviceBean.getLocalDeviceType());

        if (isMiverenSubDevicesActivatingNow && TyDeviceBlueActiveTypeEnum.MIVEREN_SUB.equals(deviceBean.getLocalDeviceType())) {
            //正在配网且设备是SIGMESH_SUB则不处理 不加入到数据列表中
            return;
        }

        if (isSearch && deviceBean.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.ZIGBEE_SUB) {//搜索时不加入zigbeeSub
            return;
        }

        // In add-all mode, devices that can pair without prompting go straight into process state
        // to be picked up in turn. The first Wi-Fi device without credentials opens a dialog.
        // Later ones are listed in add state without asking again.
        if (isAllActivate) {
            if (deviceBean.isNeedWifiDevice() && isSsidAndPasswordEmptry()) {
                if (isShowedWifiInput) {
                    deviceBean.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
                    deviceBean.setPositionInList(mView.getAllData().size());
                    mView.isFindDevice(deviceBean);
                    return;
                }

                isShowedWifiInput = true;
                // The dialog adds this device to the list itself in both button handlers, so
                // nothing is added here.
                showAllAddDialog(deviceBean);
            } else {
                deviceBean.setDeviceState(TyDeviceStateEnum.DEVICE_PROCESS_STATE);
                deviceBean.setPositionInList(mView.getAllData().size());
                mView.isFindDevice(deviceBean);
            }
            return;
        }

        deviceBean.setDeviceState(TyDeviceStateEnum.DEVICE_ADD_STATE);
        deviceBean.setPositionInList(mView.getAllData().size());
        mView.isFindDevice(deviceBean);
    }

    public void failureJump(TyDiscoverDeviceData deviceBean) {
        L.d(TAG, "failureJump");
        // If any device is still pairing, the user confirms before the failure page opens and the
        // screen is left. Otherwise both happen at once. The BLE_WIFI config mode type is passed
        // whatever the device's type.
        if (hasAllActivateDeviceAll()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ty_activator_feedback_alert_title),
                    mContext.getString(R.string.ty_activator_feedback_alert_message),
                    mContext.getString(R.string.ty_activator_feedback_alert_sure), mContext.getString(R.string.ty_activator_feedback_alert_cancel), new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object result) {
                            TyActivatorUiBodyManager.INSTANCE.openFailurePage((Activity) mContext, ConfigModeEnum.BLE_WIFI.getType(), deviceBean.getProductId());
                            realFinishActivity();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object result) {
                            return true;
                        }
                    });
        } else {
            TyActivatorUiBodyManager.INSTANCE.openFailurePage((Activity) mContext, ConfigModeEnum.BLE_WIFI.getType(), deviceBean.getProductId());
            realFinishActivity();
        }
    }

    public void finishActivityLogic() {

        // In-progress devices are checked before pending ones, so only the "adding" warning shows
        // when both exist. With neither, the screen is left without a dialog.
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (TyDeviceStateEnum.DEVICE_PROCESS_STATE.equals(tempBean.getDeviceState())
                    && tempBean.getProcess() != 0) {
                //有在配网的设备
                showFinishTipDialog(mContext.getString(R.string.ty_activator_pairing_comfirm_adding));
                return;
            }
        }
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (tempBean.getDeviceState().equals(TyDeviceStateEnum.DEVICE_ADD_STATE)
                    || tempBean.getDeviceState().equals(TyDeviceStateEnum.DEVICE_RETRY_STATE)) {
                //有需要配网但没开始的设备
                showFinishTipDialog(mContext.getString(R.string.ty_activator_pairing_comfirm_not_add));
                return;
            }
        }
        realFinishActivity();

    }

    public void finishActivityLogicNextStep() {
        // Confirmation is needed only while a device has nonzero progress in process state. Both
        // paths end in finishGoNext.
        if (hasAllActivateDeviceAll()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.ty_activator_pairing_comfirm_adding),
                    "", new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onCancelClick() {

                        }

                        @Override
                        public void onConfirmClick() {
                            finishGoNext();
                        }
                    });
        } else {
            finishGoNext();
        }
    }

    /**
     * 开始下一个设备的配网流程
     */
    public void goNextDeviceActivate() {
        // A null result from the finder makes startActivate return at once, so the chain stops
        // when nothing is activatable.
        startActivate(findFirstActivatableDevice());
    }

    /**
     * 配网出错，更新到界面上，并开始下一个配网
     *
     * @param errorBean 错误信息
     */
    @Override
    public void onActiveError(final TyDeviceActiveErrorBean errorBean) {
        // Each mode marks its failing devices differently. Mesh modes match a retryable error's id
        // against device id, and a non-retryable one against device MAC. A network error fails the
        // whole group. BLE_WIFI matches by uuid, and in add-all mode applies a retryable error to
        // every waiting Wi-Fi device. Zigbee and other modes fail the whole group.
        L.d(TAG, "onActiveError: " + errorBean.getErrCode());
        if (errorBean.getMode().equals(TyDeviceActiveModeEnum.MIVEREN_SUB) || errorBean.getMode().equals(TyDeviceActiveModeEnum.MESH_SUB)) {
            String uuid;
            if (errorBean.isCanRetry()) {
                uuid = errorBean.getId();
                for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
                    if (device.getId().equals(uuid)) {
                        mView.activateCanRetry(device.getPositionInList(), connectError);
                        break;
                    }
                }
            } else if (!TyDeviceActiveErrorCode.BUSINESS_NETWORK_ERROR.getErrorCode().equals(errorBean.getErrCode())) {
                uuid = errorBean.getId();
                for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
                    if (device.getMac().equals(uuid)) {
                        mView.activateFailure(device.getPositionInList(), connectError);
                        break;
                    }
                }
            } else {
                // 网络错误时，当前设备组里的子设备全部更新为失败
                for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
                    mView.activateFailure(device.getPositionInList(), connectError);
                }
            }
        } else if (errorBean.getMode() == TyDeviceActiveModeEnum.BLE_WIFI) {
            String uuid = errorBean.getId();
            if (errorBean.isCanRetry()) {
                if (!isAllActivate) {
                    for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
                        if (TextUtils.equals(device.getUuid(), uuid)) {
                            mView.activateCanRetry(device.getPositionInList(), wifiError);
                            break;
                        }
                    }
                } else {
                    //一键配网流程
                    for (TyDiscoverDeviceData temp : mView.getAllData()) {
                        if (temp.getDeviceState() == TyDeviceStateEnum.DEVICE_PROCESS_STATE && temp.isNeedWifiDevice()) {
                            if (temp.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.BLE_WIFI) {
                                mView.activateCanRetry(temp.getPositionInList(), wifiError);
                            } else {
                                mView.activateFailure(temp.getPositionInList(), connectError);
                            }
                        }
                    }
                }
                // After any retryable Wi-Fi error the view's name, password and token are reset,
                // so the next credential check reads the reset values.
                mView.resetWifiNamePwdAndToken();
            } else {
                for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
                    if (TextUtils.equals(device.getUuid(), uuid)) {
                        mView.activateFailure(device.getPositionInList(), connectError);
                        break;
                    }
                }
            }
        } else if (errorBean.getMode() == TyDeviceActiveModeEnum.ZIGBEE_SUB) {
            String zigbeeError = connectError;
            // This specific error code switches the message to the gateway-limit text built in
            // setGatewayId.
            if (TextUtils.equals(errorBean.getErrCode(), "207026")) {
                zigbeeError = moreZigbeeGwError;
            }
            for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
                mView.activateFailure(device.getPositionInList(), zigbeeError);
            }
        } else {
            for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
                mView.activateFailure(device.getPositionInList(), connectError);
            }
        }

        // For MIVEREN_SUB, MESH_SUB and MESH_GW no next device is started and nothing is uploaded
        // here. For those modes onFinish starts the next device. Other modes move on at once.
        if (!errorBean.getMode().equals(TyDeviceActiveModeEnum.MIVEREN_SUB) && !errorBean.getMode().equals(TyDeviceActiveModeEnum.MESH_SUB) && !errorBean.getMode().equals(TyDeviceActiveModeEnum.MESH_GW)) {
            goNextDeviceActivate();
            TyActivatorEventPointsUploadKit.getInstance().eventUpload("ble_manual_pairing_failed", fillingPointMap());
        }
    }

    @Override
    public void onActiveLimited(TyDeviceActiveLimitBean bean) {
        // The limit is logged for analytics and recorded with BindDeviceManager. Only a device
        // with a non-empty matching uuid is marked failed, and the next button is shown. The next
        // device is started whether or not one matched.
        L.d(TAG, "onActiveLimited: " + bean.getErrorCode());
        TyActivatorEventPointsUploadKit.getInstance().eventUpload("ble_manual_pairing_failed", fillingPointMap());
        BindDeviceManager.getInstance().configDevFailure(bean);

        String uuid = bean.getUuid();
        for (TyDiscoverDeviceData device : mCurrentActivatingDataList) {
            if (!TextUtils.isEmpty(device.getUuid()) && device.getUuid().equals(uuid)) {
                mView.activateFailure(device.getPositionInList(), connectError);
                mView.showNextBtn();
                break;
            }
        }
        goNextDeviceActivate();
    }

    /**
     * 蓝牙配网成功，用 position给列表中的表项打上勾
     *
     * @param deviceBean
     */
    @Override
    public void onActiveSuccess(final DeviceBean deviceBean) {
        // The Bluetooth connect outcome does not change the pairing result: both success and error
        // continue to doActivatorSuccess.
        L.d(TAG, "onActiveSuccess: " + deviceBean.name);

        TyActivatorBtConfig.getInstance().doBTConnect(deviceBean, new IbtConnectListener() {
            @Override
            public void success() {
                L.d(TAG, "liluo BT connect success");
                doActivatorSuccess(deviceBean);
            }

            @Override
            public void error(String code, String error) {
                L.w(TAG, "liluo BT connect error:" + code + ":" + error);
                doActivatorSuccess(deviceBean);
            }
        });
    }

    private void doActivatorSuccess(final DeviceBean deviceBean) {
        // The success event is uploaded before the position lookup, so it is sent even when no
        // list item matches. A position of -1 returns without recording success or starting
        // another device.
        TyActivatorEventPointsUploadKit.getInstance().eventUpload("ble_manual_pairing_success", fillingPointMap());
        int position = -1;
        if (deviceBean.isBlueMeshWifi() && !mCurrentActivatingDataList.isEmpty()
                && mCurrentActivatingDataList.get(0).getLocalDeviceType().equals(TyDeviceBlueActiveTypeEnum.MESH_GW)) {
            // mesh gateway: use the position of the activating data to mark the item as success
            position = mCurrentActivatingDataList.get(0).getPositionInList();
        } else {
            position = getCurrentPosition(deviceBean);
        }
        if (position == -1) {
            return;
        }
        BindDeviceManager.getInstance().configDevSuccess(deviceBean);
        mView.activateSuccess(position);
        savePwd(position, deviceBean);
        boolean isDelay = false;
        // Mesh-type items do not start the next device here, so the group can keep reporting
        // successes. onFinish starts the next one for them. Other types move on at once. Example:
        // a MESH_SUB success at position 2 sets isDelay and waits.
        if (position < mView.getAllData().size()) {
            TyDiscoverDeviceData deviceInListInterface = ((TyDiscoverDeviceData) mView.getAllData().get(position));
            if (deviceInListInterface.isMiveRenSubOrMeshSubOrMeshGW()) {
                isDelay = true;
            }
        }
        if (!isDelay) {
            goNextDeviceActivate();
        }
    }

    @Override
    public void onBind(String uuid) {
        L.d(TAG, "onBind: " + uuid);
    }

    @Override
    public void onFind(String uuid) {
        L.d(TAG, "onFind: " + uuid);
    }

    @Override
    public void onFinish() {
        // Every group member not marked complete by now is failed. get(0) relies on the group
        // being non-empty, which holds once realStartActivate has run, since it returns early on
        // empty input.
        L.d(TAG, "onFinish: ");
        for (TyDiscoverDeviceData activatingDevice : mCurrentActivatingDataList) {
            if (activatingDevice.getDeviceState() != TyDeviceStateEnum.DEVICE_COMPLETE_STATE) {
                mView.activateFailure(activatingDevice.getPositionInList(), connectError);
            }
        }

        if (TyDeviceBlueActiveTypeEnum.MIVEREN_SUB.equals(mCurrentActivatingDataList.get(0).getLocalDeviceType())) {
            isMiverenSubDevicesActivatingNow = false;
        }

        goNextDeviceActivate();
    }

    public void resetInputWifi() {
        // Allows the add-all flow to show the Wi-Fi input again.
        isShowedWifiInput = false;
    }

    public void setGatewayId(String gwId, String zigbeeError) {
        this.mGatewayId = gwId;
        // Stores the gateway that lets Zigbee sub-devices be picked, and formats the gateway-limit
        // message with the given text.
        this.moreZigbeeGwError = StringUtils.format(mContext, R.string.ty_activator_zigbeesub_limit_tip, zigbeeError);
    }

    /**
     * 开始配网 - 配网入口
     * 点击单个设备添加按钮的时候进入
     *
     * @param firstActivatableDevice 需要配网的设备
     */
    public void startActivate(TyDiscoverDeviceData firstActivatableDevice) {
        // Builds the group to pair. For MIVEREN_SUB it takes every such item in retry or add state
        // or activatable. For MESH_SUB it takes every activatable MESH_SUB item and adds the
        // starting device if missing. Any other type is paired alone. Example: activatable
        // MESH_SUB items A and B plus a SINGLE_BLE item C give [A, B] when starting from A.
        if (firstActivatableDevice == null) {
            return;
        }

        List<TyDiscoverDeviceData> temp = new ArrayList<>();
        if (TyDeviceBlueActiveTypeEnum.MIVEREN_SUB.equals(firstActivatableDevice.getLocalDeviceType())
                || TyDeviceBlueActiveTypeEnum.MESH_SUB.equals(firstActivatableDevice.getLocalDeviceType())) {//分组 只取相同类型的进行分组

            if (TyDeviceBlueActiveTypeEnum.MIVEREN_SUB.equals(firstActivatableDevice.getLocalDeviceType())) {
                for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
                    if (TyDeviceBlueActiveTypeEnum.MIVEREN_SUB == tempBean.getLocalDeviceType()
                            && (tempBean.getDeviceState() == TyDeviceStateEnum.DEVICE_RETRY_STATE
                            || tempBean.getDeviceState() == TyDeviceStateEnum.DEVICE_ADD_STATE
                            || tempBean.isActivatable())) {
                        temp.add(tempBean);
                    }
                }
            }

            if (TyDeviceBlueActiveTypeEnum.MESH_SUB == firstActivatableDevice.getLocalDeviceType()) {
                for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
                    if (tempBean.getLocalDeviceType() == TyDeviceBlueActiveTypeEnum.MESH_SUB
                            && tempBean.isActivatable()) {
                        temp.add(tempBean);
                    }
                }

                if (!temp.contains(firstActivatableDevice)) {
                    temp.add(firstActivatableDevice);
                }
            }


        } else {
            temp.add(firstActivatableDevice);
        }

        // Only the starting device is checked for Wi-Fi, passed as a one-item list so hasWifiInfo
        // takes its single-device path.
        boolean toActiviate = hasWifiInfo(Arrays.asList(firstActivatableDevice));

        if (toActiviate) {
            // While another device is pairing, the group is handed to the view to change its state
            // instead of starting a second task.
            if (isHasActiviatingDevice() != null) {//有正在配网的设备则不配网，更改状态
                mView.processDeviceStatus(temp);

                L.d(TAG, "isHasActiviatingDevice");
            } else {
                // The waiting device is cleared just before the task starts, so a later check
                // starts fresh.
                needWifiDevice = null;
                realStartActivate(temp);
            }
        }
    }

    public void startActivateContinue() {
        // With no waiting device it continues as add-all. A waiting device restarts when
        // credentials exist. With empty credentials only a plug-and-play waiting device restarts,
        // and otherwise nothing happens.
        if (needWifiDevice == null) {
            startAllDeviceActivate();
        } else {
            if (!isSsidAndPasswordEmptry()) {
                startActivate(needWifiDevice);
            } else {
                if (needWifiDevice.supportPlugPlay()) {
                    startActivate(needWifiDevice);
                }
            }
        }

    }

    /**
     * 一键配网 - 配网入口
     * 点击导航条的一键配网的时候进入
     */
    public void startAllDeviceActivate() {
        // Starts the one-tap flow. Items in add or retry state feed the Wi-Fi check, but the
        // device actually started comes from findFirstActivatableDevice. If nothing is pending, a
        // toast says either that add-all is already running (items in process) or that everything
        // is finished.
        needWifiDevice = null;
        isAllActivate = true;

        //找出状态为添加或重试的设备
        List<TyDiscoverDeviceData> deviceList = new ArrayList<>();
        for (TyDiscoverDeviceData tempBean : mView.getAllData()) {
            if (tempBean.getDeviceState() == TyDeviceStateEnum.DEVICE_ADD_STATE
                    || tempBean.getDeviceState() == TyDeviceStateEnum.DEVICE_RETRY_STATE) {
                deviceList.add(tempBean);
            }
        }

        // A false result means the Wi-Fi input was opened; the flow is resumed through
        // startActivateContinue.
        boolean toActiviate = hasWifiInfo(deviceList);

        if (!toActiviate) {
            return;
        }

        if (hasDeviceInStatus(TyDeviceStateEnum.DEVICE_ADD_STATE) || hasDeviceInStatus(TyDeviceStateEnum.DEVICE_RETRY_STATE)) {
            mView.startAllDeviceActivate();
            goNextDeviceActivate();
        } else {
            if (hasDeviceInStatus(TyDeviceStateEnum.DEVICE_PROCESS_STATE)) {
                ToastUtil.showToast(mContext, R.string.ty_activator_has_clicked_add_all);
            } else {
                ToastUtil.showToast(mContext, mContext.getString(R.string.ty_activator_add_all_finish));
            }
        }
    }

    public void startBlueScan() {
        // A scan only starts while the list is empty, and it marks the search so that Zigbee
        // sub-devices found from then on are dropped.
        if (mView.getAllData().isEmpty()) {
            isSearch = true;
            TyBlueScanDeviceManager.getInstance().startAllTypeScan(this);
        }
    }

    /**
     * 取消当前正在配网的设备
     */
    public void stopActivate() {
        // Does nothing before the first task; otherwise it stops only the most recently created
        // manager.
        if (null == mITyActiveManager) return;
        mITyActiveManager.stopActive();
    }

    public void stopBlueScan() {
        // Unregisters this presenter as the scan callback.
        if (TyBlueScanDeviceManager.getInstance() != null) {
            TyBlueScanDeviceManager.getInstance().stopBlueScan(this);
        }

    }
}
