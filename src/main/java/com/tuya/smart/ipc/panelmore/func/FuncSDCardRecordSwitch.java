/*
 * Heads the storage-card settings block with a section title and the master recording switch. When
 * the user toggles the switch, it publishes the "record_switch" data point. The outcome is
 * reported to the handler as message 1679 on success or 1680 on failure. Support depends on
 * whether the camera manager recognises that same data-point code.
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

/**
 * desc : 录制开关
 */
public class FuncSDCardRecordSwitch extends DpFunc {

    public FuncSDCardRecordSwitch(ITuyaMqttCameraDeviceManager camera) {
        super(camera);
    }


    @Override
    public String getDescribe(Context context) {
        return context.getString(R.string.ipc_sdcard_record_switch);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The title has an empty id and is emitted only together with the switch, so when this
        // function is unsupported the section heading disappears too.
        list.add(DelegateUtil.generateTitleItem("",context.getString(R.string.ipc_sdcard_settings_txt)));
        list.add(DelegateUtil.generateSwitchItem(getId(),
                getDescribe(context),
                NormaItem.LOCATE.SINGLE,
                mISyteNoCamera.isSDCardRecordSwitch()));
        return list;
    }

    @Override
    public String getId() {
        return "FuncSDCardRecordSwitch";
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera!=null && mISyteNoCamera.querySupportByDPCode("record_switch");
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isTurnOn, final Handler handler) {
        // The handler is declared final so the anonymous callback can capture it. The callback's
        // code and error arguments are dropped.
        mISyteNoCamera.publishDP("record_switch", isTurnOn, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsFail(String code, String error) {
                handler.sendEmptyMessage(1680);
            }

            @Override
            public void onPublishDpsSuccess() {
                handler.sendEmptyMessage(1679);
            }
        });
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

}
