/*
 * Builds the settings list for a camera's function page and reports the results of device
 * operations back through the handler. The constructor fills mFuncList once from getBasicFuncList.
 * Each call to getListShowData rebuilds mShowData as a leading SpaceItem plus whatever items
 * DynamicSettingManagerV2 returns for mFuncList, then marks the first and last NormaItem for
 * layout. onEventMainThread handles only events tagged with this instance's identity hash, turning
 * status 1 into MSG_NOTIFY_OPERATE_SUCC and status 2 into MSG_NOTIFY_OPERATE_FAIL, and rebuilds
 * the list for some actions.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.utils.AppUtils;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.panelmore.func.FuncAntiFlickerSetting;
import com.tuya.smart.ipc.panelmore.func.FuncCalibrate;
import com.tuya.smart.ipc.panelmore.func.FuncElectricLock;
import com.tuya.smart.ipc.panelmore.func.FuncFullColor;
import com.tuya.smart.ipc.panelmore.func.FuncMirror;
import com.tuya.smart.ipc.panelmore.func.FuncMirrorFlip;
import com.tuya.smart.ipc.panelmore.func.FuncStatusLight;
import com.tuya.smart.ipc.panelmore.func.FuncTalkMode;
import com.tuya.smart.ipc.panelmore.func.FuncWDR;
import com.tuya.smart.ipc.panelmore.func.FuncWaterMark;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManagerV2;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class CameraFuncModel extends BasePanelMoreModel implements ICameraFuncModel {

    /**
     * Rows handed to the list adapter; cleared and refilled on every initCommonFuncList call, so
     * callers holding the returned reference see the new contents.
     */
    private List<IDisplayableItem> mShowData = new ArrayList<>();
    /**
     * Functions available for this device, filled once in the constructor; the rows in mShowData
     * and getCameraFuncById both read from it.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraFuncModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        // The function list must exist before the first build of the display rows, which reads it.
        initAllFuncList();
        initCommonFuncList();
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Rebuilt on each request so rows reflect the current device state rather than the state
        // at construction.
        initCommonFuncList();
        return mShowData;
    }

    /**
     * 获取全部功能列表项。
     *
     */
    private void initAllFuncList() {
        // With no device bean the function list stays empty, and the display list then holds only
        // the SpaceItem.
        if (mDeviceBean == null)
            return;
        mFuncList.addAll(getBasicFuncList(mDeviceBean.getDevId(), mMQTTCamera));
    }

    /**
     * 获取通用功能列表项，并分析出也所需ViewType。
     *
     */
    private void initCommonFuncList() {
        mShowData.clear();
        // A SpaceItem always heads the list, so mShowData is never empty even when no function
        // rows are produced.
        mShowData.add(new SpaceItem());
        List<IDisplayableItem> items = DynamicSettingManagerV2.getInstance().processDisplayItem(mContext, mFuncList);
        // A null or empty result from the setting manager leaves just the SpaceItem.
        if (items != null && !items.isEmpty()){
            mShowData.addAll(items);
        }
        // Must run after the rows are added, because it assigns positions only to the NormaItem
        // rows present now.
        analysisItems();
    }

    public static final int MSG_ON_FPS_CLICK = 110;
    public static final int MSG_NOTIFY_DATA_CHANGED = 112;

    public static final int MSG_NOTIFY_OPERATE_FAIL = 119;
    public static final int MSG_NOTIFY_OPERATE_SUCC = 120;
    public static final int MSG_CLICK_TALK_MODE = 121;
    public static final int MSG_CLICK_TOCO_DEVICE_VOLUME = 122;

    public static final int MSG_CLICK_ANTI_FLICKER = 123;
    public static final int MSG_CLICK_PICTURE_REVERSAL = 124;

    /**
     * 根据数据源 对每项进行分析，设置分割后的对应位置。
     */
    private void analysisItems() {
        // SpaceItem and other row types are skipped, so positions count only NormaItem rows.
        List<NormaItem> normaItems = new ArrayList<>();
        for (IDisplayableItem item : mShowData) {
            if (item instanceof NormaItem) {
                normaItems.add((NormaItem) item);
            }
        }
        int size = normaItems.size();

        if (size == 0) {
            return;
        }
        // A single row gets SINGLE; with two or more only the first gets START and the last gets
        // END, e.g. with three rows the middle one keeps whatever locate it already had.
        if (size == 1) {
            normaItems.get(0).setLocate(NormaItem.LOCATE.SINGLE);
            return;
        }

        ((NormaItem) normaItems.get(0)).setLocate((NormaItem.LOCATE.START));
        ((NormaItem) normaItems.get(normaItems.size() - 1)).setLocate((NormaItem.LOCATE.END));
    }

    /**
     * Returns an empty list when devId or deviceManager is null; otherwise the content depends on
     * whether the device is shared.
     */
    public static List<ICameraFunc> getBasicFuncList(String devId, ITuyaMqttCameraDeviceManager deviceManager){
        List<ICameraFunc> allFuncList = new ArrayList<>();

        if (devId == null || deviceManager == null){
            return allFuncList;
        }
        DeviceBean device = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        // Shared devices get at most the talk mode row, and none at all when the device's UI name
        // is "TOSEECamera".
        if (device.getIsShare()) {
            if (!"TOSEECamera".equals(device.getUiName())) {
                // A missing "callmode_count" preference reads as -1, so talk mode is added only
                // when the stored value is exactly 2.
                int dp_contact = new SharedPreferencesUtil(AppUtils.getContext(), devId).getIntValue("callmode_count", -1);
                if (dp_contact == 2) {
                    allFuncList.add(new FuncTalkMode(MSG_CLICK_TALK_MODE, devId));
                }
            }

        } else {
            // An owned device gets the full set in this fixed order, which is the order the rows
            // are built from.
            allFuncList.add(new FuncStatusLight(deviceManager));
            allFuncList.add(new FuncMirror(deviceManager));
            allFuncList.add(new FuncMirrorFlip(deviceManager, MSG_CLICK_PICTURE_REVERSAL));
            allFuncList.add(new FuncWaterMark(deviceManager));
            allFuncList.add(new FuncFullColor(deviceManager));
            allFuncList.add(new FuncWDR(deviceManager));
            // Same preference check as the shared branch, placing talk mode between WDR and
            // anti-flicker.
            int dp_contact = new SharedPreferencesUtil(AppUtils.getContext(), devId).getIntValue("callmode_count", -1);
            if (dp_contact == 2) {
                allFuncList.add(new FuncTalkMode(MSG_CLICK_TALK_MODE, devId));
            }
            allFuncList.add(new FuncAntiFlickerSetting(deviceManager, MSG_CLICK_ANTI_FLICKER));
            allFuncList.add(new FuncCalibrate(deviceManager));
            allFuncList.add(new FuncElectricLock(deviceManager));
        }
        return allFuncList;
    }

    @Override
    public void startCalibrate() {
        // Calibration is requested only when a camera manager exists; the outcome arrives later as
        // a CALIBRATION event.
        if (mMQTTCamera != null) {
            mMQTTCamera.startCalibrate();
        }
    }


    @Override
    public ICameraFunc getCameraFuncById(String id) {
        // Linear search returning the first function whose id equals id exactly, or null when none
        // matches.
        for (ICameraFunc cameraFunc : mFuncList) {
            if (cameraFunc.getId().equals(id)) {
                return cameraFunc;
            }
        }
        return null;
    }

    @Override
    public String getDevId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        } else {
            return null;
        }
    }

    private void updateShowData(String id, Object[] values) {
        boolean isChanged = false;
        // Only the first row whose id matches is updated; a refresh message is sent only when that
        // row reports its values changed.
        for (IDisplayableItem item : mShowData) {
            if (id.equals(item.getId())) {
                isChanged = item.updateValues(values);
                break;
            }
        }
        if (isChanged) {
            mHandler.sendEmptyMessage(MSG_NOTIFY_DATA_CHANGED);
        }
    }


    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Events carry the identity hash of the model that issued them, so events meant for other
        // model instances are ignored.
        if (notifyModel.getHashCode() != System.identityHashCode(this))
            return;

        switch (notifyModel.getAction()) {
            case FRAME_DIRECTION:
            case FRAME_FLIP:
            case LLL_FULL_COLOR:
            case SLEEP:
            case INDICATOR_LIGHT:
            case WATERMARK:
            case WDR:
                // Status 1 reports success, status 2 reports failure, and any other status is
                // ignored.
                if (notifyModel.getStatus() == 1) {
                    resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);
                } else if (notifyModel.getStatus() == 2) {
                    // refresh UI
                    initCommonFuncList();
                    resultError(MSG_NOTIFY_OPERATE_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
                }
                break;
            case IR_NIGHT_VISION_MODE:
                // Night vision mode rebuilds the rows before reporting, whatever the status.
                initCommonFuncList();
                if (notifyModel.getStatus() == 1) {
                    resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);
                } else if (notifyModel.getStatus() == 2) {
                    resultError(MSG_NOTIFY_OPERATE_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
                }
                break;
            // Calibration results are reported without rebuilding the rows.
            case CALIBRATION:
                if (notifyModel.getStatus() == 1) {
                    resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);
                } else if (notifyModel.getStatus() == 2) {
                    resultError(MSG_NOTIFY_OPERATE_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
                }
                break;
            default:
                break;
        }
    }
}
