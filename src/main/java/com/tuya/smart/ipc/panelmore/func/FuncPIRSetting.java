/*
 * Shows the current PIR mode as a click-through row whose value text is the localized mode name.
 * On click it sends a message code that the caller chose at construction. getDescribe turns
 * getPIR() into a string and maps it through the five PIRMode values. getDisplayableItemClassType
 * pairs that text with the getNameResId label, keyed by the PIR action name from
 * CameraNotifyModel.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.PIRMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncPIRSetting extends DpFunc {

    /**
     * The message code sent on click, set once in the constructor.
     */
    private int mMsgWhat;

    public FuncPIRSetting(ITuyaMqttCameraDeviceManager camera, int what) {
        super(camera);
        mMsgWhat = what;
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.PIR.name();
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getPIR();
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf turns a null mode into "null". That matches no PIRMode value and ends in
        // "None".
        String value = String.valueOf(getCurrentValue());
        if (PIRMode.CLOSE.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_status_off);
        } else if (PIRMode.LOW.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_status_low);
        } else if (PIRMode.MID.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_status_mid);
        } else if (PIRMode.HIGH.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_status_high);
        } else if (PIRMode.OPEN.getDpValue().equals(value)) {
            return context.getString(R.string.ipc_settings_status_on);
        } else {
            return "None";
        }
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()),
                getDescribe(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Only CLICK sends the message. key and isChecked are ignored.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    public boolean isSupport() {
        // There is no null check here, so the camera must be non-null before isSupport is called.
        return mISyteNoCamera.isSupportPIR();
    }


    @Override
    public String dynamicTypeName() {
        return "cameraSetting_pirFuncCfgItem";
    }
}
