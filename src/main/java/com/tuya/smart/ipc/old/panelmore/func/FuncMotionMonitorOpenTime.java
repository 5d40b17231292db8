/*
 * Builds the motion-detection schedule section of a settings list and turns taps on it into camera
 * calls. getDisplayableItemClassType reads the all-day flag and the stored time piece from the
 * camera into fields, and onOperate then works from those cached values, so the list has to be
 * built before an operation is handled. Each row id is getId() plus a SUB_ACTION name, and onCheck
 * and onClick test it with contains to tell the all-day row from the schedule row. Tapping the
 * schedule, or checking it while no time piece is stored, posts mMsgWhat2TimeActivity to the
 * caller's Handler instead of writing to the camera.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.DateUtils;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncMotionMonitorOpenTime extends DpFunc {
    public FuncMotionMonitorOpenTime(ITuyaMqttCameraDeviceManager SyteNoCamera, int msgWhat2TimeActivity) {
        super(SyteNoCamera);
        mMsgWhat2TimeActivity = msgWhat2TimeActivity;
    }

    /**
     * Message what value posted to the Handler to open the time selection; it is set once, by the
     * constructor.
     */
    private int mMsgWhat2TimeActivity;

    /**
     * Last time piece read from the camera. It stays empty until the schedule row has been built,
     * and onCheck treats empty as meaning no schedule is set yet.
     */
    private String mCurTimePiece = "";

    /**
     * Last all-day flag read in getDisplayableItemClassType; onClick sends its inverse to the
     * camera.
     */
    private boolean mIsCurrentAllTimeChecked = false;

    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_motion_mode_select);
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportMotionMonitorAllTimeOpen();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        if (mISyteNoCamera.isSupportMotionMonitorAllTimeOpen()) {
            mIsCurrentAllTimeChecked = mISyteNoCamera.isMotionMonitorAllTimeOpen();

            list.add(DelegateUtil.generateCheckClickItem(getId() + CameraNotifyModel.SUB_ACTION.ALL_TIME.name(), context.getString(R.string.ipc_motion_mode_allday), "",
                    NormaItem.LOCATE.START, !mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.ON : CheckClickItem.CHECK_STATUS.OFF, true, false));
        }

        if (mISyteNoCamera.isSupportMotionMonitorTimePiece()) {
            mCurTimePiece = mISyteNoCamera.getMotionMonitorTimePieceValue();

            list.add(DelegateUtil.generateCheckClickItem(getId() + CameraNotifyModel.SUB_ACTION.TIME_PIECE.name(), context.getString(R.string.ipc_motion_mode_schedule), generateShowTime(mCurTimePiece, context),
                    NormaItem.LOCATE.MIDDLE, !mIsCurrentAllTimeChecked ? CheckClickItem.CHECK_STATUS.OFF : CheckClickItem.CHECK_STATUS.ON, true));
        }

        // The title goes in at index 1, right after the first row. With only one row, index 1
        // equals the size, so the title is appended at the end. With no rows, nothing is added and
        // the list stays empty.
        if (list.size() != 0) {
            list.add(1, DelegateUtil.generateTitleItem("", getDescribe(context)));
        }

        return list;
    }

    private String generateShowTime(String curTimePiece, Context context) {
        // The value is expected as two times joined by '|'. For example, "08:00|20:00" splits into
        // two parts, and each part is shown in AM/PM form, joined by '-'. Any other number of
        // parts, including an empty value, gives an empty string.
        String[] parts = curTimePiece.split("\\|");
        if (parts == null || parts.length != 2) {
            return "";
        }
        return DateUtils.timeTranslateAMPM(parts[0], context) + "-" + DateUtils.timeTranslateAMPM(parts[1], context);
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck, Handler handler) {
        switch (operateType) {
            case CLICK:
                this.onClick(itemId, handler);
                break;
            case CHECK:
                this.onCheck(itemId, isCheck, handler);
                break;
        }
    }

    /**
     * For the all-day row, the flag written is the inverse of isCheck. For the schedule row,
     * checking it with no time piece stored opens the time selection; otherwise isCheck is written
     * as the all-day flag.
     */
    private void onCheck(String itemId, boolean isCheck, Handler handler) {
        if (itemId.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mISyteNoCamera.setMotionMonitorAllTime(!isCheck);
        } else {
            if (TextUtils.isEmpty(mCurTimePiece) && isCheck) {
                handler.sendEmptyMessage(mMsgWhat2TimeActivity);
            } else {
                mISyteNoCamera.setMotionMonitorAllTime(isCheck);
            }
        }
    }

    /**
     * Tapping the all-day row flips the cached flag. Tapping the schedule row sends the cached
     * time piece as the payload of the mMsgWhat2TimeActivity message.
     */
    private void onClick(String itemId, Handler handler) {
        if (itemId.contains(CameraNotifyModel.SUB_ACTION.ALL_TIME.name())) {
            mISyteNoCamera.setMotionMonitorAllTime(!mIsCurrentAllTimeChecked);
        } else {
            handler.sendMessage(MessageUtil.getMessage(mMsgWhat2TimeActivity, mCurTimePiece));
        }
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorOpenTime";
    }

    @Override
    public int getNameResId() {
        return 0;
    }
}
