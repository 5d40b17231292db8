/*
 * Reads and writes a camera's motion-alarm schedule, either as a time-piece string or as an
 * all-day switch, through the camera manager. Every getter and setter first checks that a manager
 * exists and that the device supports the feature, and otherwise returns null, false or does
 * nothing. Results of writes arrive as MOTION_MONITOR events and are turned into handler messages.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;

public class CameraLocalAlarmOpenTimeModel extends BasePanelMoreModel implements ICameraAlarmOpenTimeModel {

    /**
     * Sent for time-piece writes; other motion-monitor results use 1203 instead.
     */
    public final static int MSG_SET_TIME_PIECE_SUC = 10001;
    public final static int MSG_SET_TIME_PIECE_FAIL = 10002;

    public CameraLocalAlarmOpenTimeModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Only events tagged with this instance's identity hash are handled.
        if (notifyModel.getHashCode() != System.identityHashCode(this))
            return;
        switch (notifyModel.getAction()) {
            case MOTION_MONITOR:
                // A time-piece result sends success or failure by status; any other motion-monitor
                // sub-action sends 1203 whatever its status.
                if (CameraNotifyModel.SUB_ACTION.TIME_PIECE  == notifyModel.getSubAction()) {
                    if (notifyModel.getStatus() == 1) {
                        mHandler.sendEmptyMessage(MSG_SET_TIME_PIECE_SUC);
                    } else {
                        mHandler.sendEmptyMessage(MSG_SET_TIME_PIECE_FAIL);
                    }
                } else {
                    mHandler.sendEmptyMessage(1203);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public String getMotionMonitorTimePieceValue() {
        // Returns null when there is no manager or the device lacks time-piece support.
        if (mMQTTCamera != null) {
            if (mMQTTCamera.isSupportMotionMonitorTimePiece()) {
                return mMQTTCamera.getMotionMonitorTimePieceValue();
            }
        }
        return null;
    }

    @Override
    public void setMotionMonitorTimePieceValue(String str) {
        // Unsupported or missing manager means the value is dropped silently with no message.
        if (mMQTTCamera != null) {
            if (mMQTTCamera.isSupportMotionMonitorTimePiece()) {
                mMQTTCamera.setMotionMonitorTimePiece(str);
            }
        }

    }

    @Override
    public boolean isMotionAllTimeOpen() {
        // False both when the schedule is not all-day and when the feature is unsupported.
        if (mMQTTCamera != null) {
            if (mMQTTCamera.isSupportMotionMonitorAllTimeOpen()) {
                return mMQTTCamera.isMotionMonitorAllTimeOpen();
            }
        }
        return false;
    }

    @Override
    public void setMotionAlarmModelAll(boolean isAll) {
        if (mMQTTCamera != null) {
            if (mMQTTCamera.isSupportMotionMonitorAllTimeOpen()) {
                mMQTTCamera.setMotionMonitorAllTime(isAll);
            }
        }
    }

    @Override
    public boolean isSupportDp114() {
        // Reports the same time-piece support flag that gates the get and set methods above.
        if (mMQTTCamera != null) {
            return mMQTTCamera.isSupportMotionMonitorTimePiece();
        }
        return false;
    }

    @Override
    public boolean isSupportDp135() {
        // Reports the same all-day support flag that gates isMotionAllTimeOpen and
        // setMotionAlarmModelAll.
        if (mMQTTCamera != null) {
            return mMQTTCamera.isSupportMotionMonitorAllTimeOpen();
        }
        return false;
    }
}
