/*
 * Presents picture flip as a switch row whose state comes from isMirrorEnable and whose changes go
 * back through enableMirror. Its id is the FRAME_DIRECTION action name. getDescribe returns empty
 * text because the label is set on the switch row.
 */
package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ui.old.R;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.base.utils.DelegateUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncMirror extends DpFunc {


    public FuncMirror(ITuyaMqttCameraDeviceManager iSyteNoCamera) {
        super(iSyteNoCamera);
    }


    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.FRAME_DIRECTION.name();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public boolean isSupport() {
        // False when the manager is null, so callers that check isSupport first never reach the
        // other methods with a null manager.
        return !(null == mISyteNoCamera || !mISyteNoCamera.isSupportMirror());
    }


    @Override
    public void onOperate(String id, OPERATE_TYPE operateType, boolean isChecked, Handler listener) {
        // Only SWITCH operations change the mirror; any other operate type is ignored.
        if (operateType == OPERATE_TYPE.SWITCH) {
            mISyteNoCamera.enableMirror(isChecked);
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        IDisplayableItem item = DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE,
                mISyteNoCamera.isMirrorEnable());
        list.add(item);
        return list;
    }

    @Override
    public String getDescribe(Context context) {
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isMirrorEnable();
    }
}
