/*
 * Shows the "ipc_recording_finish" data point as a switch followed by an explanatory title line,
 * and publishes the new value whenever the user toggles it. Both rows use the same getId() key. A
 * failed publish posts message 1002 to the handler, and a successful one posts nothing. The entry
 * is offered only when the camera reports that data point.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncRecordingFinishSwitch extends DpFunc {

    public FuncRecordingFinishSwitch(ITuyaMqttCameraDeviceManager mTuyaCamera) {
        super(mTuyaCamera);
    }

    @Override
    public String getId() {
        return FuncRecordingFinishSwitch.class.getSimpleName();
    }


    @Override
    public String getDescribe(Context context) {
        // Serves as the switch label, since getNameResId returns 0.
        return context.getString(R.string.ipc_recording_duration_finish);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        list.add(DelegateUtil.generateSwitchItem(getId(), getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                (mISyteNoCamera.queryValueByDPCode("ipc_recording_finish", Boolean.class) == Boolean.TRUE)));
        list.add(DelegateUtil.generateTitleItem(getId(), context.getString(R.string.ipc_recording_duration_finish_reminder)));
        return list;
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Publishes for any operation type. The handler is used only if the publish fails.
        mISyteNoCamera.publishDP("ipc_recording_finish", isChecked, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
            }

            @Override
            public void onPublishDpsFail(String s, String s1) {
                handler.sendEmptyMessage(1002);
            }
        });
    }

    @Override
    public boolean isSupport() {
        // Returns false for a null camera before querying the data point.
        return mISyteNoCamera != null && mISyteNoCamera.querySupportByDPCode("ipc_recording_finish");
    }
}
