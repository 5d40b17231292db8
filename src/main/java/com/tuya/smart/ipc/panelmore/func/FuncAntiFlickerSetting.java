/*
 * Top-level anti-flicker entry: one clickable row whose description names the current mode, read
 * from the camera each time the row is built, so rebuilding refreshes the label. A click posts the
 * message code given at construction to the handler. The entry shows only when the camera supports
 * anti-flicker, and its id is the ANTI_FLICKER action name.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.AntiFlickerMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 防闪烁设置
 *
 */
public class FuncAntiFlickerSetting extends DpFunc {

    private int mMsgWhat;

    public FuncAntiFlickerSetting(ITuyaMqttCameraDeviceManager iTuyaCamera, int msgWhat) {
        super(iTuyaCamera);
        mMsgWhat = msgWhat;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> newList = new ArrayList<>();
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getDescribe(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        newList.add(checkClickItem);
        return newList;
    }

    public int getNameResId() {
        return R.string.ipc_settings_anti_flicker;
    }

    @Override
    String getDescribe(Context context) {
        // String.valueOf turns a null value into "null", which matches no mode and falls through
        // to "None".
        String currentAntiStatus = String.valueOf(getCurrentValue());
        if (AntiFlickerMode.CLOSE.getDpValue().equals(currentAntiStatus)) {
            return context.getString(R.string.ipc_settings_status_off);
        } else if (AntiFlickerMode.HZ50.getDpValue().equals(currentAntiStatus)) {
            return context.getString(R.string.ipc_settings_anti_flicker_50hz);
        } else if (AntiFlickerMode.HZ60.getDpValue().equals(currentAntiStatus)) {
            return context.getString(R.string.ipc_settings_anti_flicker_60hz);
        }
        // Any value outside the three known modes is shown as "None".
        return "None";
    }

    @Override
    Object getCurrentValue() {
        return  mISyteNoCamera.getAntiFlicker();
    }

    @Override
    public String getId() {
        // The id is the enum constant's name, "ANTI_FLICKER".
        return CameraNotifyModel.ACTION.ANTI_FLICKER.name();
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportAntiFlicker();
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE operate_type, boolean isChecked, Handler handler) {
        // Only clicks post the message; other operation types are ignored.
        if (operate_type == OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSettingBasic_antiFlickerItem";
    }
}
