/*
 * Drives the sound sensitivity row. Whether it is shown depends on sound check support and its
 * switch state, read from the camera manager held by DpFunc. getDisplayableItemClassType maps the
 * reported sensitivity to a high or low label, or shows the on label when sensitivity itself is
 * not supported. Any operation posts the message code given to the constructor to the caller's
 * Handler.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.SoundSensitivityMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncBaseSoundSensitivity extends DpFunc {

    /**
     * Message code sent to the Handler for every operation on this row.
     */
    private int mMsgWhat;

    public FuncBaseSoundSensitivity(int msgWhat, ITuyaMqttCameraDeviceManager syteNoCamera) {
        super(syteNoCamera);
        mMsgWhat = msgWhat;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_sound_sensitivity_settings;
    }

    @Override
    public boolean isSupport() {
        // When sound is linked to motion and a sound check switch exists, the row needs both an
        // enabled sound check and sensitivity support; for example, supported sensitivity with
        // sound check switched off gives false.
        if (mISyteNoCamera.isSupportMotionLinked() && mISyteNoCamera.isSupportSoundCheck()) {
            return mISyteNoCamera.isSoundCheckOpen() && mISyteNoCamera.isSupportSoundSensitivity();
        } else {
            // Without that link, sensitivity support alone decides.
            return mISyteNoCamera.isSupportSoundSensitivity();
        }
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE operateType, boolean value, Handler handler) {
        // Posts for any operate type, not just CLICK.
        handler.sendEmptyMessage(mMsgWhat);
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        String describe = null;
        // resStr and values are parallel arrays: index 0 holds HIGH and its label, index 1 holds
        // LOW and its label.
        int[] resStr = {
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_low
        };
        SoundSensitivityMode[] values = {
                SoundSensitivityMode.HIGH,
                SoundSensitivityMode.LOW
        };
        if (mISyteNoCamera.isSupportSoundSensitivity()) {
            // The value is cast to String, so a value of another type throws ClassCastException
            // here.
            String sensitivity = (String) mISyteNoCamera.getSoundSensitivityValue();
            // Scans from index 1 down to 0, so LOW is tried before HIGH. The first data point
            // value that ends with the reported text picks the label; if neither matches, describe
            // stays null and the row has no description.
            for (int i = 1; i >= 0; i--) {
                if (values[i].getDpValue().endsWith(sensitivity)) {
                    describe = context.getString(resStr[i]);
                    break;
                }
            }
        } else {
            // Without sensitivity support the row reads the generic "on" label.
            describe = context.getString(R.string.ipc_settings_status_on);
        }
        CheckClickItem item = DelegateUtil.generateCheckClickItem(
                getId(),
                context.getString(getNameResId()),
                describe,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        );

        list.add(item);
        return list;
    }


    @Override
    public String dynamicTypeName() {
        return "cameraSettingMonitor_monitorSoundSensitivityItem";
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getSoundSensitivityValue();
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    public String getId() {
        return "FuncBaseSoundSensitivity";
    }
}
