/*
 * Builds and drives the settings list of a camera panel. The constructor reads whether the product
 * UI type is "RN" and looks up the device service if it is still null. It then fills mAllFuncList
 * with feature entries, chosen by whether the device is shared, its UI name and whether it is
 * online. Each request for the list rebuilds it from the supported funcs behind a leading
 * SpaceItem. Remote results and camera events go back to the UI as message codes on the shared
 * SafeHandler, and clicked item ids are routed to the matching func with that same handler.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;
import com.tuya.smart.ipc.old.panelmore.business.PanelShareBusiness;
import com.tuya.smart.ipc.panelmore.func.FaceDetectModel;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseFirmWareInfo;
import com.tuya.smart.ipc.panelmore.func.FuncBaseMotionMonitor;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncBaseSoundCheck;
import com.tuya.smart.ipc.panelmore.func.FuncBellChime;
import com.tuya.smart.ipc.panelmore.func.FuncDevElectric;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevFrom;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevInfo;
import com.tuya.smart.ipc.old.panelmore.func.FuncDevShareRemove;
import com.tuya.smart.ipc.old.panelmore.func.FuncDoorBellRingSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncEcho;
import com.tuya.smart.ipc.old.panelmore.func.FuncFeedback;
import com.tuya.smart.ipc.old.panelmore.func.FuncModifyDevName;
import com.tuya.smart.ipc.old.panelmore.func.FuncMotionTracking;
import com.tuya.smart.ipc.old.panelmore.func.FuncPIRSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncRemoveDev;
import com.tuya.smart.ipc.old.panelmore.func.FuncRestartDev;
import com.tuya.smart.ipc.old.panelmore.func.FuncSDSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncShare;
import com.tuya.smart.ipc.old.panelmore.func.FuncVideoCloudStore;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.panel.base.event.SelfRemove;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingModel extends BasePanelMoreModel implements ICameraSettingModel {

    private static final String TAG = "CameraSettingMode";
    private List<IDisplayableItem> mShowData = new ArrayList<>();
    private List<ICameraFunc> mAllFuncList = new ArrayList<>();
    private PIRMode mPIRMode = null;
    private PanelShareBusiness mShareBusiness = new PanelShareBusiness();

    /**
     * True only when the product's UI info type is exactly "RN". It stays false when the device
     * bean, product bean or UI info is null. It lets such devices get the online camera entries
     * whatever their UI name.
     */
    private boolean isRN;

    public CameraSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);

        if (mDeviceBean != null && mDeviceBean.getProductBean() != null && mDeviceBean.getProductBean().getUiInfo() != null) {
            isRN = "RN".equals(mDeviceBean.getProductBean().getUiInfo().getType());
        }

        // Runs before initAllFuncList. If the lookup returns null, the removal callbacks skip the
        // device-removed notification.
        if (mAbsDeviceService == null)
            mAbsDeviceService = (AbsDeviceService) MicroContext.getServiceManager().findServiceByInterface(AbsDeviceService.class.getName());

        // Must come last in the constructor, because building the list reads isRN and the device
        // bean.
        initAllFuncList();
    }

    /**
     * Codes sent to mHandler for the UI to act on. The click codes are handed to each func when it
     * is built, and the funcs get mHandler in onOperate.
     */
    public static final int MSG_REMOVE_SUCC = 1200;
    public static final int MSG_REMOVE_FAIL = 1201;
    public static final int MSG_PIR_NOCHANGE = 1202;
    public static final int MSG_UPDATE_LIST = 1203;
    public static final int MSG_RENAME_SUCC = 1204;
    public static final int MSG_RENAME_FAIL = 1205;
    public static final int MSG_CLICK_RENAME = 1206;
    public static final int MSG_CLICK_SHARE = 1207;
    public static final int MSG_CLICK_DEV_INFO = 1208;
    public static final int MSG_CLICK_ECHO = 1209;
    public static final int MSG_CLICK_BASE = 1210;
    public static final int MSG_CLICK_MOTION_MONITOR = 1211;
    public static final int MSG_CLICK_CLOUD_STORAGE = 1212;
    public static final int MSG_CLICK_SD_STORAGE = 1213;
    public static final int MSG_CLICK_FEEDBACK = 1214;
    public static final int MSG_CLICK_FIRMWARE_UGRADE = 1215;
    public static final int MSG_CLICK_REMOVE = 1216;
    public static final int MSG_CLICK_REMOVE_SHARE = 1217;
    public static final int MSG_CLICK_SOUND_CHECK = 1218;
    public static final int MSG_CLICK_ELECTRIC = 1219;
    public static final int MSG_CLICK_PIR = 1220;
    public static final int MSG_CLICK_DOOR_BELL_RING = 1221;
    public static final int MSG_CLICK_MOTION_TRACKING = 1222;
    public static final int MSG_CLICK_VIDEO_CLOUD_STORE = 1223;
    public static final int MSG_CLOUD_STORAGE_SERVICED = 1224;
    public static final int MSG_CLICK_RESTART = 1225;
    public static final int MSG_CLICK_CHIME = 1226;
    public static final int MSG_FACE_DETECT_CLICK = 1227;

    private AbsDeviceService mAbsDeviceService;

    /**
     * Only the REQUEST_STATUS sub-action is handled: it forwards the message object through
     * resultSuccess with code 2081. Other sub-actions are ignored.
     */
    private void firmwareVersionDeal(CameraNotifyModel msg) {
        switch (msg.getSubAction()) {
            case REQUEST_STATUS:
                L.d(TAG, "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(2081, msg.getObj());
                break;
        }
    }

    /**
     * Status 2 sends code 2089; any other status sends 2090.
     */
    private void pirDeal(CameraNotifyModel msg) {
        if (msg.getStatus() == 2) {
            mHandler.sendEmptyMessage(2089);
        } else {
            mHandler.sendEmptyMessage(2090);
        }
    }


    /**
     * The order of the adds sets the display order. With no device bean the list stays empty. A
     * shared device gets six fixed entries. A "TOSEECamera" device gets only the remove entry. Any
     * other device gets rename, share, info and echo. Online devices whose UI name is
     * "commonCamera" or "CameraPbList", or that are RN, also get the camera feature entries. All
     * non-TOSEE owned devices end with cloud store, feedback, firmware, remove and restart.
     */
    private void initAllFuncList() {
        if (mDeviceBean == null) {
            return;
        }
        if (mDeviceBean.getIsShare()) {
            mAllFuncList.add(new FuncDevFrom());
            mAllFuncList.add(new FuncDevInfo(MSG_CLICK_DEV_INFO));
            mAllFuncList.add(new FuncEcho(MSG_CLICK_ECHO, mDeviceBean));
            mAllFuncList.add(new FuncBaseSetting(MSG_CLICK_BASE));
            mAllFuncList.add(new FuncFeedback(MSG_CLICK_FEEDBACK));
            mAllFuncList.add(new FuncDevShareRemove(MSG_CLICK_REMOVE_SHARE));
            // Runs asynchronously. On success the sharer name is pushed into the FuncDevFrom entry
            // and a list refresh is requested; on failure that entry keeps no sharer name.
            mShareBusiness.getShareDevFromInfo(getDevId(), new Business.ResultListener<ShareInfoBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {

                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {
                    updateShareFrom(shareInfoBean);
                }
            });


        } else {
            if ("TOSEECamera".equals(mDeviceBean.getUiName())) {
                mAllFuncList.add(new FuncRemoveDev(MSG_CLICK_REMOVE));
                // Returning here skips every later entry, including feedback and restart.
                return;
            } else {
                mAllFuncList.add(new FuncModifyDevName(getDeviceName(), MSG_CLICK_RENAME));
                mAllFuncList.add(new FuncShare(MSG_CLICK_SHARE));
                mAllFuncList.add(new FuncDevInfo(MSG_CLICK_DEV_INFO));
                mAllFuncList.add(new FuncEcho(MSG_CLICK_ECHO, mDeviceBean));
            }
            // An offline device of these types gets none of the entries in this block, only the
            // trailing ones.
            if ("commonCamera".equals(mDeviceBean.getUiName())
                    || "CameraPbList".equals(mDeviceBean.getUiName())
                    || isRN) {
                //人脸检测开关
                if (mDeviceBean.getIsOnline()) {
                    mAllFuncList.add(new FaceDetectModel(mMQTTCamera, MSG_FACE_DETECT_CLICK));

                    FuncBellChime funcBellChime = new FuncBellChime(mMQTTCamera, MSG_CLICK_CHIME);
                    mAllFuncList.add(funcBellChime);
                    FuncDevElectric devElectric = new FuncDevElectric(mMQTTCamera, MSG_CLICK_ELECTRIC);
                    mAllFuncList.add(devElectric);

                    mAllFuncList.add(new FuncBaseSetting(MSG_CLICK_BASE));
                    mAllFuncList.add(new FuncPIRSetting(MSG_CLICK_PIR, mMQTTCamera));

                    FuncBaseSoundCheck funcBaseSoundCheck = new FuncBaseSoundCheck(MSG_CLICK_SOUND_CHECK, mMQTTCamera);
                    mAllFuncList.add(funcBaseSoundCheck);
                    mAllFuncList.add(new FuncBaseMotionMonitor(MSG_CLICK_MOTION_MONITOR, mMQTTCamera));
                    mAllFuncList.add(new FuncSDSetting(MSG_CLICK_SD_STORAGE, mMQTTCamera));
                    //门铃设置
                    mAllFuncList.add(new FuncDoorBellRingSetting(MSG_CLICK_DOOR_BELL_RING, mMQTTCamera));
                    //移动跟踪
                    mAllFuncList.add(new FuncMotionTracking(MSG_CLICK_MOTION_TRACKING, mMQTTCamera));
                }
            }
            FuncVideoCloudStore videoCloudStore = new FuncVideoCloudStore(MSG_CLICK_VIDEO_CLOUD_STORE, mMQTTCamera);
            mAllFuncList.add(videoCloudStore);
            mAllFuncList.add(new FuncFeedback(MSG_CLICK_FEEDBACK));
            mAllFuncList.add(new FuncBaseFirmWareInfo(1025, mIPCOTAManager));
            mAllFuncList.add(new FuncRemoveDev(MSG_CLICK_REMOVE));
            //重启设备
            mAllFuncList.add(new FuncRestartDev(MSG_CLICK_RESTART, mMQTTCamera));
        }
    }

    /**
     * Clears and refills the same list instance. Each supported func may add several rows or none;
     * unsupported funcs add nothing.
     */
    private void initShowData() {
        mShowData.clear();
        mShowData.add(new SpaceItem());
        for (ICameraFunc func : mAllFuncList) {
            if (func.isSupport()) {
                mShowData.addAll(func.getDisplayableItemClassType(mContext));
            }
        }
    }

    /**
     * With no device handle it returns silently and sends no message. Otherwise the inherited
     * selfRemove flag is set and a SelfRemove event is posted before the request, so both happen
     * even if the removal then fails.
     */
    @Override
    public void removeDevice() {
        if (mMQTTCamera.getTuyaDevice() == null) {
            return;
        }
        selfRemove = true;
        TuyaSmartSdk.getEventBus().post(new SelfRemove());
        mMQTTCamera.getTuyaDevice().removeDevice(new IResultCallback() {

            @Override
            public void onSuccess() {
                // The UI is told first, then the device service, if one was found, is told the
                // device id is gone.
                mHandler.sendEmptyMessage(MSG_REMOVE_SUCC);
                if (mAbsDeviceService != null) {
                    mAbsDeviceService.onDeviceRemoved(getDevId());
                }
            }

            @Override
            public void onError(String code, String error) {
                resultError(MSG_REMOVE_FAIL, code, error);
            }
        });
    }

    /**
     * Same flow as removeDevice, but through the share business call and without a device-handle
     * check. A failure reports the error code and message taken from the business response.
     */
    @Override
    public void removeShareDevice() {
        selfRemove = true;
        TuyaSmartSdk.getEventBus().post(new SelfRemove());
        mShareBusiness.removeShareDev(getDevId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                resultError(MSG_REMOVE_FAIL, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                mHandler.sendEmptyMessage(MSG_REMOVE_SUCC);
                if (mAbsDeviceService != null) {
                    mAbsDeviceService.onDeviceRemoved(getDevId());
                }
            }
        });
    }

    @Override
    public String getDeviceName() {
        // Reads the cached bean name. The constructor uses it for the rename entry's initial text.
        return mDeviceBean.getName();
    }

    @Override
    public void renameTitle(String name) {
        // Only a failure is reported here, as MSG_RENAME_FAIL. updateDeviceName is what pushes a
        // new name into the rename entry.
        mMQTTCamera.getTuyaDevice().renameDevice(name, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {
                resultError(MSG_RENAME_FAIL, code, error);
            }
        });
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Rebuilds on every call, so each func's support is checked again. The returned list is
        // the shared instance that the next call clears.
        initShowData();
        return mShowData;
    }

    /**
     * Publishes the mode last stored by setPIRValue, or sends MSG_PIR_NOCHANGE if none was set.
     * The stored mode is not cleared, so a later call publishes it again.
     */
    @Override
    public void publishPIR() {
        if (mPIRMode != null) {
            mMQTTCamera.setPIR(mPIRMode);
        } else {
            mHandler.sendEmptyMessage(MSG_PIR_NOCHANGE);
        }
    }


    @Override
    public int getPIRValue() {
        // An Integer is returned as is, and any other non-null value is parsed from its string
        // form, so "3" gives 3. Null, or text that does not parse such as "low", gives 0.
        try {
            Object o = mMQTTCamera.getPIR();
            if (o instanceof Integer) {
                return (int) o;
            }
            if (o != null) {
                return Integer.parseInt(String.valueOf(o));
            }
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    @Override
    public void setPIRValue(PIRMode mode) {
        mPIRMode = mode;
    }

    /**
     * Does nothing without an OTA manager.
     */
    @Override
    public void checkVersion() {
        if (mIPCOTAManager != null) {
            mIPCOTAManager.checkFirmwareVersionUpdate();
        }
    }

    @Override
    public void restartDevice() {
        if (mMQTTCamera != null) {
            mMQTTCamera.enableRestartDevice(true);
        }
    }

    /**
     * The share business is released and nulled before the base cleanup, so no share call may be
     * made after this.
     */
    @Override
    public void onDestroy() {
        mShareBusiness.onDestroy();
        mShareBusiness = null;
        super.onDestroy();
    }

    /**
     * The base class handles the event first. Only firmware-upgrade and PIR actions get extra
     * handling here.
     */
    @Override
    public void onEventMainThread(CameraNotifyModel msg) {
        super.onEventMainThread(msg);
        if (msg.getAction() == CameraNotifyModel.ACTION.FIRMWARE_UPGRADE) {
            firmwareVersionDeal(msg);
        } else if (msg.getAction() == CameraNotifyModel.ACTION.PIR) {
            pirDeal(msg);
        }
    }

    /**
     * There is no break, so every func whose id equals the clicked id receives a CLICK with
     * isPressed false.
     */
    @Override
    public void onOperateClickItem(String id) {
        for (ICameraFunc cameraFunc : mAllFuncList) {
            if (cameraFunc.getId().equals(id)) {
                cameraFunc.onOperate(id, ICameraFunc.OPERATE_TYPE.CLICK, false, mHandler);
            }
        }
    }

    /**
     * Only the first FuncDevFrom is updated. That entry exists only for shared devices; otherwise
     * no refresh is sent.
     */
    private void updateShareFrom(ShareInfoBean shareInfoBean) {
        for (ICameraFunc cameraFunc : mAllFuncList) {
            if (cameraFunc instanceof FuncDevFrom) {
                ((FuncDevFrom) cameraFunc).setShareFrom(shareInfoBean.getShareName());
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                break;
            }
        }
    }

    /**
     * Copies the current bean name into the first rename entry and requests a list refresh. It
     * does nothing when there is no bean or no such entry.
     */
    @Override
    public void updateDeviceName() {
        if (mDeviceBean != null) {
            for (ICameraFunc cameraFunc : mAllFuncList) {
                if (cameraFunc instanceof FuncModifyDevName) {
                    ((FuncModifyDevName) cameraFunc).setDeviceName(mDeviceBean.getName());
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                    break;
                }
            }
        }
    }

    /**
     * Publishes the boolean to the "motion_tracking" data point through the PTZ manager. An error
     * sends code 2091 and success sends 2092. With no camera nothing is sent.
     */
    @Override
    public void enableMotionTracking(boolean b) {
        if (mMQTTCamera != null) {
            mMQTTCamera.getPTZManager().publishDps("motion_tracking", b, new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    mHandler.sendEmptyMessage(2091);
                }

                @Override
                public void onSuccess() {
                    mHandler.sendEmptyMessage(2092);
                }
            });
        }
    }
}
