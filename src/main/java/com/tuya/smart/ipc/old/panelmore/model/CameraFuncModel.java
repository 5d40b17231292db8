/*
 * Builds the main camera settings list. The constructor fixes which functions exist, using whether
 * the device is shared and a stored call-mode count. Every rebuild then turns the supported
 * functions into rows behind a spacer and marks the first and last normal rows for card corners.
 * Success notifications for toggle settings update the matching row in place and post
 * MSG_NOTIFY_DATA_CHANGED. Failures rebuild the list and report through resultError. Calibration
 * and IR night mode results are reported through resultSuccess or resultError. getCameraFuncById
 * lets callers reach a function object directly.
 */
package com.tuya.smart.ipc.old.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.SharedPreferencesUtil;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.FuncBaseNightMode;
import com.tuya.smart.ipc.panelmore.func.FuncCalibrate;
import com.tuya.smart.ipc.old.panelmore.func.FuncElectricLock;
import com.tuya.smart.ipc.old.panelmore.func.FuncMirror;
import com.tuya.smart.ipc.old.panelmore.func.FuncSleep;
import com.tuya.smart.ipc.old.panelmore.func.FuncStatusLight;
import com.tuya.smart.ipc.panelmore.func.FuncTalkMode;
import com.tuya.smart.ipc.old.panelmore.func.FuncTocoDeviceVolumeSetting;
import com.tuya.smart.ipc.old.panelmore.func.FuncWDR;
import com.tuya.smart.ipc.old.panelmore.func.FuncWaterMark;
import com.tuya.smart.camera.base.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class CameraFuncModel extends BasePanelMoreModel implements ICameraFuncModel {

    private List<IDisplayableItem> mShowData = new ArrayList<>();
    /**
     * Handler codes; 109, 121 and 122 are handed to the functions that post them on click.
     */
    public static final int MSG_ON_NIGHT_MODE_CLICK = 109;
    public static final int MSG_ON_FPS_CLICK = 110;
    public static final int MSG_NOTIFY_DATA_CHANGED = 112;
    public static final int MSG_NOTIFY_OPERATE_FAIL = 119;
    public static final int MSG_NOTIFY_OPERATE_SUCC = 120;
    public static final int MSG_CLICK_TALK_MODE = 121;
    public static final int MSG_CLICK_TOCO_DEVICE_VOLUME = 122;

    /**
     * Filled once in the constructor and never changed afterwards; its order is the row order.
     */
    private List<ICameraFunc> mFuncList = new ArrayList<>();

    public CameraFuncModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initAllFuncList();
        // The rows are built right away so mShowData already has content before the first
        // getListShowData call.
        initCommonFuncList();
    }


    private void initAllFuncList() {
        // With no device bean the function list stays empty and rebuilds show only the spacer.
        if (mDeviceBean != null) {
            // A shared device gets at most the talk mode entry; an owned device gets the full set,
            // with talk mode placed between WDR and device volume.
            if (mDeviceBean.getIsShare()) {
                if (!"TOSEECamera".equals(mDeviceBean.getUiName())) {
                    // The count is stored per device id and defaults to -1 when missing, which
                    // leaves talk mode out.
                    int isSceneOpen = new SharedPreferencesUtil(mContext, getDevId()).getIntValue("callmode_count", -1);
                    if (isSceneOpen == 2) {
                        // talk mode is offered only when the stored call mode count is 2
                        mFuncList.add(new FuncTalkMode(MSG_CLICK_TALK_MODE, mDeviceBean.getDevId()));
                    }
                }
            } else {
                mFuncList.add(new FuncElectricLock(mMQTTCamera));
                mFuncList.add(new FuncSleep(mMQTTCamera));
                mFuncList.add(new FuncStatusLight(mMQTTCamera));
                mFuncList.add(new FuncMirror(mMQTTCamera));
                mFuncList.add(new FuncWaterMark(mMQTTCamera));
                mFuncList.add(new FuncWDR(mMQTTCamera));
                if (!"TOSEECamera".equals(mDeviceBean.getUiName())) {
                    int isSceneOpen = new SharedPreferencesUtil(mContext, getDevId()).getIntValue("callmode_count", -1);
                    if (isSceneOpen == 2) {
                        // talk mode is offered only when the stored call mode count is 2
                        mFuncList.add(new FuncTalkMode(MSG_CLICK_TALK_MODE, mDeviceBean.getDevId()));
                    }
                }
                mFuncList.add(new FuncTocoDeviceVolumeSetting(MSG_CLICK_TOCO_DEVICE_VOLUME, mMQTTCamera));
                mFuncList.add(new FuncBaseNightMode(mMQTTCamera, MSG_ON_NIGHT_MODE_CLICK));
                mFuncList.add(new FuncCalibrate(mMQTTCamera));
            }
        }

    }

    /**
     * 判断列表的功能项来确定 card 的圆角，如果功能项只有一个 上下为圆角，多个上下分别设置圆角
     */
    private void analysisItems() {
        // Only NormaItem rows take part; with three of them, the first gets START, the last END
        // and the middle one is not touched here.
        List<NormaItem> tmpList = new ArrayList<>();
        for (IDisplayableItem item : mShowData) {
            if (item instanceof NormaItem) {
                tmpList.add((NormaItem) item);
            }
        }
        int cnt = tmpList.size();
        if (cnt == 0)
            return;
        else if (cnt == 1) {
            tmpList.get(0).setLocate(NormaItem.LOCATE.SINGLE);
        } else {
            tmpList.get(0).setLocate(NormaItem.LOCATE.START);
            tmpList.get(tmpList.size() - 1).setLocate(NormaItem.LOCATE.END);
        }
    }

    private void operateIRNightModel(CameraNotifyModel model) {
        // The rows are rebuilt on every night mode notification, before success or failure is
        // reported.
        initCommonFuncList();
        // Status 1 reports success and status 2 reports failure with the error code and the
        // message from getObj; other statuses report nothing.
        if (model.getStatus() == 1) {
            resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);

        } else if (model.getStatus() == 2) {
            resultError(MSG_NOTIFY_OPERATE_FAIL, model.getErrorCode(), (String) model.getObj());
        }
    }


    private void initCommonFuncList() {
        mShowData.clear();
        mShowData.add(new SpaceItem());
        for (ICameraFunc icf : mFuncList) {
            if (icf.isSupport()) {
                mShowData.addAll(icf.getDisplayableItemClassType(mContext));
            }

        }
        analysisItems();
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        initCommonFuncList();
        return mShowData;
    }


    private void operateCalibration(CameraNotifyModel notifyModel) {

        if (notifyModel.getStatus() == 1) {
            resultSuccess(MSG_NOTIFY_OPERATE_SUCC, null);
        } else if (notifyModel.getStatus() == 2) {
            resultError(MSG_NOTIFY_OPERATE_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
        }
    }

    private void updateShowData(String id, Object[] values) {
        boolean isChanged = false;
        for (IDisplayableItem item : mShowData) {
            // The row id is compared with the action name, so a WDR notification updates the row
            // whose id is "WDR"; only the first match is updated.
            if (id.equals(item.getId())) {
                isChanged = item.updateValues(values);
                break;
            }
        }
        // The handler is told only when updateValues reports an actual change.
        if (isChanged) {
            mHandler.sendEmptyMessage(MSG_NOTIFY_DATA_CHANGED);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        L.d("CameraFuncModel", "CameraFuncModel onEventMainThread " + notifyModel);
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case CALIBRATION:
                operateCalibration(notifyModel);
                break;

            case SLEEP:
            case INDICATOR_LIGHT:
            case FRAME_DIRECTION:
            case WATERMARK:
            case WDR:
                if (notifyModel.getStatus() == 1) {
                    // On success the new value is passed as a one-element array to the row with
                    // the same id.
                    updateShowData(notifyModel.getAction().name(), new Object[]{notifyModel.getObj()});
                } else if (notifyModel.getStatus() == 2) {
                    // On failure the rows are rebuilt from the functions, then the error is
                    // reported with its code and message.
                    initCommonFuncList();
                    resultError(MSG_NOTIFY_OPERATE_FAIL, notifyModel.getErrorCode(), (String) notifyModel.getObj());
                }
                break;

            case IR_NIGHT_VISION_MODE:
                operateIRNightModel(notifyModel);
                break;

            default:
                break;
        }
    }

    @Override
    public void chooseNightMode(NightStatusMode mode) {
        // No local state changes here; the list is rebuilt only when an IR_NIGHT_VISION_MODE
        // notification is handled.
        mMQTTCamera.setIRNightMode(mode);
    }

    @Override
    public ICameraFunc getCameraFuncById(String id) {
        for (ICameraFunc func : mFuncList) {
            if (func.getId().equals(id)) {
                return func;
            }
        }
        return null;
    }
}
