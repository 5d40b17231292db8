/*
 * Drives the infrared night mode row of the settings list from the camera manager held by the
 * DpFunc parent. isSupport and getCurrentValue read support and the stored data point value from
 * that manager. getDescribe maps the value to an auto, on or off label, and
 * getDisplayableItemClassType shows that label under the title in one clickable row. A click is
 * only passed on: onOperate posts the message code given at construction to the caller's Handler.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightStatusMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseNightMode extends DpFunc {

    /**
     * Message code posted on click; what it triggers is decided by the Handler that receives it.
     */
    private int mMsgWhat;

    public FuncBaseNightMode( ITuyaMqttCameraDeviceManager syteNoCamera, int msgWhat) {
        super(syteNoCamera);
        this.mMsgWhat = msgWhat;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_night_vision;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportNightMode();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {
        // Only CLICK is acted on; other operate types return without effect, and the boolean is
        // not read.
        if (operateType == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The description is worked out on every call, so rebuilding the list picks up the latest
        // night mode value.
        CheckClickItem item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                getDescribe(context),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );

        list.add(item);
        return list;
    }


    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getNightModeValue();
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf turns a null value into the text "null", so a missing value reaches the
        // final branch instead of throwing.
        String value = String.valueOf(getCurrentValue());
        String describe;
        // Each mode's data point value is compared with the text. For example, a value equal to
        // NightStatusMode.OPEN's data point value gives the "on" label.
        if (NightStatusMode.AUTO.getDpValue().equals(value)) {
            describe = context.getString(R.string.ipc_basic_night_vision_auto);
        } else if (NightStatusMode.OPEN.getDpValue().equals(value)) {
            describe = context.getString(R.string.ipc_basic_night_vision_on);
        } else if (NightStatusMode.CLOSE.getDpValue().equals(value)) {
            describe = context.getString(R.string.ipc_basic_night_vision_off);
        } else {
            // Any unmatched value, null included, shows the literal text "None" rather than a
            // localized string.
            describe = "None";
        }
        return describe;
    }

    @Override
    public String getId() {
        // Uses the enum constant's name as the id, so the row built above carries this same key.
        return CameraNotifyModel.ACTION.IR_NIGHT_VISION_MODE.name();
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_irNightCfgItem";
    }
}
