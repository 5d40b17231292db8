/*
 * Maps the camera's mirror setting to one on/off switch row and sends switch changes back to the
 * camera. The row id is the FRAME_DIRECTION action name. The switch state is read from
 * isMirrorEnable only when the list is built, so the list must be rebuilt before a changed value
 * shows.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncMirror extends DpFunc {

    public FuncMirror(ITuyaMqttCameraDeviceManager cameraDeviceManager) {
        super(cameraDeviceManager);
    }

    @Override
    Object getCurrentValue() {
        // Returns the mirror flag as a boxed Boolean. Because it dereferences the camera object
        // without a null check, it depends on isSupport having passed first.
        return mISyteNoCamera.isMirrorEnable();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, mISyteNoCamera
                .isMirrorEnable()));
        return itemList;
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.FRAME_DIRECTION.name();
    }

    @Override
    public boolean isSupport() {
        // Hides the row when no camera object is set. The other members dereference that object
        // without checking, so this guard is their precondition.
        return mISyteNoCamera != null && mISyteNoCamera.isSupportMirror();
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Only SWITCH operations reach enableMirror. Every other operation type is ignored.
        if (type == ICameraFunc.OPERATE_TYPE.SWITCH) {
            mISyteNoCamera.enableMirror(isChecked);
        }

    }
}
