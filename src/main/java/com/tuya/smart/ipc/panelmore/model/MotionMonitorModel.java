/*
 * Builds and drives the motion and sound detection settings list for one camera. getListShowData
 * rebuilds the function list in three titled sections (motion detection, sound detection and alarm
 * timing), has DynamicSettingManagerV2 turn it into display items, and returns them. getFuncById
 * and onOperate then route item ids to those functions, so they find nothing until the list has
 * been built. Device events, dp updates and PTZ dp updates post MSG_UPDATE_LIST and result codes
 * to the shared handler so the screen asks for a fresh list; the constructor registers a PTZ
 * listener that onDestroy removes.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.camera.sdk.callback.ITuyaIPCPTZListener;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;
import com.tuya.smart.ipc.panelmore.func.FuncAlarmInterVal;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSoundCheck;
import com.tuya.smart.ipc.panelmore.func.FuncBaseSoundSensitivity;
import com.tuya.smart.ipc.panelmore.func.FuncCrySoundSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncDesignatedScreenswitch;
import com.tuya.smart.ipc.panelmore.func.FuncFaceDetection;
import com.tuya.smart.ipc.panelmore.func.FuncHumanFliter;
import com.tuya.smart.ipc.panelmore.func.FuncLocalOpenTime;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorAlarmInterval;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorOpenTime;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorRecordingTime;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorSensitivity;
import com.tuya.smart.ipc.panelmore.func.FuncMotionMonitorSwitch;
import com.tuya.smart.ipc.panelmore.func.FuncMotionTracking;
import com.tuya.smart.ipc.panelmore.func.FuncObjectOutline;
import com.tuya.smart.ipc.panelmore.func.FuncOutOffBounds;
import com.tuya.smart.ipc.panelmore.func.FuncPetFliter;
import com.tuya.smart.ipc.panelmore.func.FuncSirenLinkage;
import com.tuya.smart.ipc.panelmore.func.FuncTitle;
import com.tuya.smart.ipc.panelmore.func.FuncTriggerSirenSwitch;
import com.tuya.smart.ipc.panelmore.utils.DynamicSettingManagerV2;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorModel extends BasePanelMoreModel implements IMotionMonitorModel, ITuyaIPCPTZListener {
    /**
     * Codes local to this model: MSG_UPDATE_LIST here is 1678, not ICameraSettingModel's 1203, so
     * this screen's handler must switch on these values.
     */
    public static final int MSG_UPDATE_LIST = 1678;
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;
    public final static int MSG_GOTO_TIME_PIECE_CONFIG = 1681;
    public static final int MSG_GOTO_SENSITIVITY = 1682;
    public static final int MSG_DESIGNATED_SCREEN_SETTING = 1683;
    public static final int MSG_GOTO_LOCAL_OPEN_TIME = 1684;
    public static final int MSG_GOTO_ALARM_INTERVAL = 1685;
    public static final int MSG_OPERATE_OBJECT_OUTLINE_SUCCESS = 1686;
    public static final int MSG_RECORDING_TIME_CLICK = 1687;
    public static final int MSG_ALARM_INTERVAL = 1688;
    public static final int MSG_OUT_OFF_BOUNDS_CLICK = 1689;
    public static final int MSG_MOTION_SCREEN_SETTING_SUCC = 1677;
    /**
     * Rebuilt by every getListShowData call and searched by getFuncById and onOperate; mData is
     * the same instance each time, so a caller holding it sees it cleared and refilled in place.
     */
    private final List<ICameraFunc> mFuncList = new ArrayList<>();
    private final List<IDisplayableItem> mData = new ArrayList<>();


    public MotionMonitorModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        // Registration is skipped when no camera is available, and onDestroy makes the same null
        // check before removing the listener.
        if (mMQTTCamera != null) {
            mMQTTCamera.getPTZManager().addPTZListener(this);
        }
    }

    private void initAllFuncList() {
        // Without a camera no functions are added, so the list shown is empty.
        if (mMQTTCamera == null) {
            return;
        }
        boolean showTitle;
        FuncTitle title = new FuncTitle(ICameraSettingModel.MSG_TITLE);
        title.setNameResId(R.string.ipc_alarm_type_motion_detected_txt);
        // The motion header is shown when at least one motion-related feature is supported; motion
        // tracking is checked through the PTZ manager, while the others go through the camera.
        showTitle = mMQTTCamera.isSupportMotionMonitor() || mMQTTCamera.isSupportMotionMonitorSensitivity() || mMQTTCamera.querySupportByDPCode("motion_area_switch")
                || mMQTTCamera.getPTZManager().querySupportByDPCode("motion_tracking") || mMQTTCamera.isSupportHumanFilter() || mMQTTCamera.isSupportPetFilter()
                || mMQTTCamera.isSupportObjectOutline() || mMQTTCamera.querySupportByDPCode("ipc_local_link") || mMQTTCamera.querySupportByDPCode("ipc_face_detection");
        title.setSupport(showTitle);
        mFuncList.add(title);
        mFuncList.add(new FuncMotionMonitorSwitch(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorRecordingTime(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorAlarmInterval(mMQTTCamera));
        mFuncList.add(new FuncMotionMonitorSensitivity(mMQTTCamera));
        mFuncList.add(new FuncDesignatedScreenswitch(mMQTTCamera));
        mFuncList.add(new FuncHumanFliter(mMQTTCamera));
        mFuncList.add(new FuncFaceDetection(mMQTTCamera));
        mFuncList.add(new FuncMotionTracking(mMQTTCamera));
        mFuncList.add(new FuncPetFliter(mMQTTCamera));
        mFuncList.add(new FuncObjectOutline(mMQTTCamera, getDevId()));
        mFuncList.add(new FuncSirenLinkage(mMQTTCamera));
        mFuncList.add(new FuncOutOffBounds(mMQTTCamera));
        FuncTitle title1 = new FuncTitle(ICameraSettingModel.MSG_TITLE);
        title1.setNameResId(R.string.ipc_sound_detected_switch_settings);
        showTitle = mMQTTCamera.isSupportSoundCheck() || mMQTTCamera.isSupportSoundSensitivity() || mMQTTCamera.isSupportCRYSoundSwitch();
        title1.setSupport(showTitle);
        mFuncList.add(title1);
        mFuncList.add(new FuncBaseSoundCheck(mMQTTCamera));
        // This item is built with ICameraSettingModel.MSG_CLICK_SOUND_CHECK (1218) as its message
        // rather than with a code of this class.
        mFuncList.add(new FuncBaseSoundSensitivity(ICameraSettingModel.MSG_CLICK_SOUND_CHECK, mMQTTCamera));
        mFuncList.add(new FuncCrySoundSwitch(mMQTTCamera));
        FuncTitle title2 = new FuncTitle(ICameraSettingModel.MSG_TITLE);
        title2.setNameResId(R.string.ipc_alarm_timer_settings_txt);
        // Support for motion-monitor separation alone is enough to show the timer header, even
        // when neither motion nor sound detection is supported.
        showTitle = mMQTTCamera.isSupportMotionMonitor() || mMQTTCamera.isSupportSoundCheck() || mMQTTCamera.isSupportMotionMonitorSeparation();
        title2.setSupport(showTitle);
        mFuncList.add(title2);
        mFuncList.add(new FuncMotionMonitorOpenTime(mMQTTCamera, MSG_GOTO_TIME_PIECE_CONFIG));
        mFuncList.add(new FuncLocalOpenTime(MSG_GOTO_LOCAL_OPEN_TIME, mMQTTCamera));
        mFuncList.add(new FuncAlarmInterVal(MSG_GOTO_ALARM_INTERVAL, mMQTTCamera));
        mFuncList.add(new FuncTriggerSirenSwitch(mMQTTCamera));
    }

    private void initList() {
        // Both lists are cleared first; without this, each call would append a second copy of
        // every function and item. A null or empty result from DynamicSettingManagerV2 leaves
        // mData empty.
        mFuncList.clear();
        initAllFuncList();
        mData.clear();
        List<IDisplayableItem> viewTypeItems = DynamicSettingManagerV2.getInstance().processDisplayItem(mContext, mFuncList);
        if (viewTypeItems != null && !viewTypeItems.isEmpty()) {
            mData.addAll(viewTypeItems);
        }
    }

    @Override
    public List<IDisplayableItem> getListShowData() {
        // Rebuilds on every call so the list reflects current support flags and dp values; this
        // also replaces the function objects that onOperate dispatches to.
        initList();
        return mData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMQTTCamera != null) {
            mMQTTCamera.getPTZManager().removePTZListener(this);
        }
    }

    @Override
    public String getDevId() {
        if (mDeviceBean != null) {
            return mDeviceBean.getDevId();
        }
        return null;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        // Only events tagged with this instance's identity hash code are handled; the rest belong
        // to other models.
        if (event.getHashCode() != System.identityHashCode(this)) {
            return;
        }
        switch (event.getAction()) {
            case MOTION_MONITOR:
            case SOUND_SWITCH:
            case CRY_SOUND:
            case PET_FILTER:
            case HUNAN_FILTER:
            case OBJECT_OUTLINE:
            case TRIGGER_SIREN:
                // The refresh is posted before the result; status 1 counts as success, and any
                // other status counts as failure.
                mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                if (1 == event.getStatus()) {
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                } else {
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeviceDpUpdate(String dps) {
        // Only these two dp codes trigger a refresh; unlike onEventMainThread, this override does
        // not call the base class.
        if (TextUtils.equals(dps, "motion_area_switch") || TextUtils.equals(dps, "ipc_face_detection")) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }

    @Override
    public void onPTZDeviceDpUpdate(String dps) {
        if (TextUtils.equals(dps, "motion_tracking")) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }

    @Override
    public ICameraFunc getFuncById(String itemId) {
        for (ICameraFunc func : mFuncList) {
            // A function matches when its id equals the item id or is a prefix of it, so a
            // function id followed by a suffix still routes to that function. The first match in
            // list order wins, and null comes back when nothing matches or the list was never
            // built. A null itemId throws once a non-empty list is searched.
            if (func.getId().equals(itemId) || itemId.startsWith(func.getId())) {
                return func;
            }
        }
        return null;
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean value) {
        for (ICameraFunc func : mFuncList) {
            // Uses the same matching as getFuncById and passes the handler so the function can
            // post its own result; unmatched ids are silently ignored.
            if (func.getId().equals(itemId) || itemId.startsWith(func.getId())) {
                func.onOperate(itemId, operateType, value, mHandler);
                return;
            }
        }
    }

    @Override
    public boolean getScreenNapShot() {
        // Reports whether a detection area is configured. Polygon-area devices check
        // multi_motion_area, other devices check motion_area, and a device with neither capability
        // counts as configured. For example, a device supporting ipc_detection_area with an empty
        // multi_motion_area returns false even if motion_area holds a value.
        if (isSupportDetectionPolygonArea()) {
            String motionArea = mMQTTCamera.queryValueByDPCode("multi_motion_area", String.class);
            return !TextUtils.isEmpty(motionArea);
        }
        if (mMQTTCamera.querySupportByDPCode("motion_area")) {
            String motionArea = mMQTTCamera.queryValueByDPCode("motion_area", String.class);
            return !TextUtils.isEmpty(motionArea);
        }
        return true;
    }

    @Override
    public boolean isSoundOpen() {
        return mMQTTCamera.isSoundCheckOpen();
    }

    @Override
    public boolean isMotionScreenOpen() {
        // An absent or null value does not equal Boolean.TRUE, so it reads as closed.
        return mMQTTCamera.queryValueByDPCode("motion_area_switch", Boolean.class) == Boolean.TRUE;
    }

    @Override
    public boolean isMotionMonitorOpen() {
        return mMQTTCamera.isMotionMonitorOpen();
    }

    @Override
    public boolean isSupportMotionMonitor() {
        return mMQTTCamera.isSupportMotionMonitor();
    }

    @Override
    public boolean isSupportSoundCheck() {
        return mMQTTCamera.isSupportSoundCheck();
    }

    @Override
    public boolean isSupportMotionLinked() {
        return mMQTTCamera.isSupportMotionLinked();
    }

    @Override
    public boolean isSupportMotionScreen() {
        return mMQTTCamera.querySupportByDPCode("motion_area_switch");
    }

    @Override
    public boolean isSupportDetectionPolygonArea() {
        return mMQTTCamera.querySupportByDPCode("ipc_polygon_switch") || mMQTTCamera.querySupportByDPCode("ipc_detection_area");
    }
}
