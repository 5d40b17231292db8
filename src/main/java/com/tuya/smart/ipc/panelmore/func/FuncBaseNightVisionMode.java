/*
 * Drives the night vision mode row, choosing among auto, infrared and colour. Support and the
 * current value come from the camera manager kept by the DpFunc parent. getDescribe turns the
 * stored data point value into a localized label, and getDisplayableItemClassType places that
 * label under the title in a single clickable row. Clicks are forwarded by posting the
 * constructor's message code to the given Handler; any change of mode happens wherever that
 * message is handled.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.NightVisionMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseNightVisionMode extends DpFunc {

    /**
     * Message code sent to the caller's Handler when the row is clicked.
     */
    private int mMsgWhat;

    public FuncBaseNightVisionMode(ITuyaMqttCameraDeviceManager syteNoCamera, int msgWhat) {
        super(syteNoCamera);
        this.mMsgWhat = msgWhat;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_nightvision_mode;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportNightVisionMode();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {
        // Reacts only to CLICK; other operate types do nothing and the boolean argument is
        // ignored.
        if (operateType == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // getDescribe runs on each build, so the label follows the mode currently reported by the
        // camera manager.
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
        return mISyteNoCamera.getNightVisionModeValue();
    }

    @Override
    String getDescribe(Context context) {
        // A null current value becomes the text "null", which matches no mode and gives "None".
        String value = String.valueOf(getCurrentValue());
        String describe;
        // Checks AUTO, then IR, then COLOR by exact string equality; for example, a value equal to
        // NightVisionMode.IR's data point value shows the infrared label.
        if (NightVisionMode.AUTO.getDpValue().equals(value)) {
            describe = context.getString(R.string.ipc_settings_nightvision_auto);
        } else if (NightVisionMode.IR.getDpValue().equals(value)) {
            describe = context.getString(R.string.ipc_settings_nightvision_ir);
        } else if (NightVisionMode.COLOR.getDpValue().equals(value)) {
            describe = context.getString(R.string.ipc_settings_nightvision_color);
        } else {
            // Fallback shown for unknown or missing values; it is a fixed string, not a localized
            // resource.
            describe = "None";
        }
        return describe;
    }

    @Override
    public String getId() {
        // The row id is the NIGHT_VISION_MODE action's enum name.
        return CameraNotifyModel.ACTION.NIGHT_VISION_MODE.name();
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_nightvisionCfgItem";
    }
}
