/*
 * Places the storage-card format button in the settings list. On click it only signals the handler
 * with message code 2064 and makes no device call here. Support requires a non-null camera that
 * reports isSupportStorageFormat.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 设备卡格式化
 */

public class FuncSDCardFormat extends DpFunc {

    /**
     * Returned by getId and used as the button's id.
     */
    public static final String ID = "FuncSDCardFormat";

    /**
     * When false, the spacer above the button is skipped. The spacer below the button is always
     * added.
     */
    private boolean isShowTopSpace = true;

    public FuncSDCardFormat(ITuyaMqttCameraDeviceManager camera,boolean isShowTopSpace) {
        super(camera);
        this.isShowTopSpace = isShowTopSpace;
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
         if (isShowTopSpace){
             list.add(new SpaceItem());
         }
        // The label comes from R.string.ipc_sdcard_format directly, since getNameResId returns 0.
        list.add(DelegateUtil.generateButtonItem(getId(), context.getString(R.string.ipc_sdcard_format)));
        list.add(new SpaceItem());
        return list;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera!=null&&mISyteNoCamera.isSupportStorageFormat();
    }


    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isTurnOn, Handler handler) {
        // The id, type and isTurnOn arguments are ignored, so every click sends the same empty
        // message.
        handler.sendEmptyMessage(2064);
    }

    @Override
    Object getCurrentValue() {
        return "";
    }

    @Override
    public String dynamicTypeName() {
        // Returns null, so this function supplies no dynamic type key.
        return null;
    }
}
