/*
 * Lists a camera's supported microphone sensitivity levels as check rows and applies the one the
 * user picks. Each row id is ID followed by the level's device value, the row for the current
 * value is checked, and onOperate strips ID off to recover the value to send. Results of the write
 * come back as MIC_SENSITIVITY_SETTING events and become success or failure messages on the
 * handler.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.mode.MicSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CameraMicSensitivitySettingModel extends BasePanelMoreModel implements ICameraMicSensitivityModel {

    public static final int MSG_MIC_SENSITIVITY_SETTING_SUCC = 1;
    public static final int MSG_MIC_SENSITIVITY_SETTING_FAIL = 2;

    /**
     * Cleared and refilled on each getShowList call.
     */
    List<IDisplayableItem> mData = new ArrayList<>();

    public CameraMicSensitivitySettingModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        // Without a camera manager the list is simply left empty.
        initDataList();
    }

    /**
     * Prefix of every row id; onOperate depends on ids starting with it.
     */
    static final String ID = "mic_sensitivity";

    private void initDataList() {

        mData.clear();

        // A missing manager or a null range both give an empty list, so no rows are built.
        List<String> list = mMQTTCamera == null ? null : mMQTTCamera.getMicSensitivityRange();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list != null) {
            for (String str : list) {
                // Values other than low, middle and high still get a row, with an empty title.
                String title = "";

                if (MicSensitivityMode.LOW.getDpValue().equals(str)) {
                    title = mContext.getString(R.string.ipc_settings_status_low);
                } else if (MicSensitivityMode.MIDDLE.getDpValue().equals(str)) {
                    title = mContext.getString(R.string.ipc_settings_status_mid);
                } else if (MicSensitivityMode.HIGH.getDpValue().equals(str)) {
                    title = mContext.getString(R.string.ipc_settings_status_high);
                }
                // Every row is placed with START; the manager is non-null here because the range
                // list is only non-empty when it exists.
                CheckItem item = DelegateUtil.generateCheckItem(ID + str, title, NormaItem.LOCATE.START, str.equals(mMQTTCamera.getMicSensitivityValue()));
                mData.add(item);
            }
        }
    }

    @Override
    public List<IDisplayableItem> getShowList() {
        initDataList();
        return mData;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck) {
        if (id == null) {
            return;
        }
        // Drops the ID prefix, e.g. ID followed by v yields v, which is sent as the new
        // sensitivity.
        String pxl = id.substring(ID.length(), id.length());
        if (mMQTTCamera == null) {
            return;
        }
        mMQTTCamera.setMicSensitivity(pxl);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Handles every MIC_SENSITIVITY_SETTING event without the identity-hash check the other
        // models use; status 1 is success, anything else is failure.
        if (notifyModel.getAction() == CameraNotifyModel.ACTION.MIC_SENSITIVITY_SETTING) {
            if (notifyModel.getStatus() == 1) {
                // The whole event object is passed on as the success payload.
                resultSuccess(MSG_MIC_SENSITIVITY_SETTING_SUCC, notifyModel);
            } else {
                resultError(MSG_MIC_SENSITIVITY_SETTING_FAIL, notifyModel.getErrorCode(), notifyModel.getErrorMsg());
            }
        }
    }
}
