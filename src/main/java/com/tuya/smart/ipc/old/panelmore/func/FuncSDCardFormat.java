/*
 * Adds an SD card format row followed by a spacer, shown only when a camera is present and
 * supports storage formatting. Operating the row does not talk to the camera. It only posts a
 * fixed what value to the caller's Handler, leaving the formatting flow to whatever handles that
 * message.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import com.tuya.smart.camera.base.func.ICameraFunc;
import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncSDCardFormat extends DpFunc {
    public FuncSDCardFormat(ITuyaMqttCameraDeviceManager SyteNoCamera) {
        super(SyteNoCamera);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();

        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(R.string.ipc_sdcard_format), "", NormaItem.LOCATE.SINGLE, CheckClickItem.CHECK_STATUS.NONE, true));
        list.add(new SpaceItem());

        return list;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportStorageFormat();
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operateType, boolean isCheck, Handler handler) {
        // message that opens the SD card formatting flow
        handler.sendEmptyMessage(2064);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String getDescribe(Context context) {
        return  "";
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    /**
     * Public constant returned by getId, so this row's id can be compared without an instance.
     */
    public static final String ID = "FuncSDCardFormat";
}
