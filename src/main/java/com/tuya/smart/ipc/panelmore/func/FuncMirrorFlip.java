/*
 * Shows the camera's flip mode as a clickable row whose subtitle names the current mode. Clicks go
 * to the caller's handler instead of changing the mode here. getDescribe turns getCurrentValue
 * into text by comparing its string form with each CameraFlipMode's dp value, and
 * getDisplayableItemClassType places that text beside the title. A CLICK posts the message code
 * from the constructor, so the mode itself is chosen elsewhere.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncMirrorFlip extends DpFunc {

    /**
     * Message code posted to the handler when the row is clicked.
     */
    private int mMsgWhat;

    public FuncMirrorFlip(ITuyaMqttCameraDeviceManager cameraDeviceManager, int msgWhat) {
        super(cameraDeviceManager);
        mMsgWhat = msgWhat;
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.getMirrorFlipMode();
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_picture_flip;
    }

    @Override
    public String getDescribe(Context context) {
        // String.valueOf turns a null mode into the text "null". That matches none of the four dp
        // values, so a missing mode falls through to the empty subtitle instead of throwing.
        String mode = String.valueOf(getCurrentValue());
        if (CameraFlipMode.CLOSE.getDpValue().equals(mode)) {
            return context.getString(R.string.ipc_settings_status_off);
        } else if (CameraFlipMode.HORIZONTAL.getDpValue().equals(mode)) {
            return context.getString(R.string.ipc_settings_flip_horizontal);
        } else if (CameraFlipMode.VERTICAL.getDpValue().equals(mode)) {
            return context.getString(R.string.ipc_settings_flip_vertical);
        } else if (CameraFlipMode.ROTATE180.getDpValue().equals(mode)) {
            return context.getString(R.string.ipc_settings_flip_rotate);
        }
        // Any value other than the four known dp values ends here, and the row shows only its
        // title.
        return "";
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), getDescribe(context), NormaItem
                .LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return itemList;
    }

    @Override
    public String getId() {
        return CameraNotifyModel.ACTION.FRAME_FLIP.name();
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportMirrorFlip();
    }

    @Override
    public void onOperate(String path, ICameraFunc.OPERATE_TYPE type, boolean isChecked, Handler handler) {
        // Operation types other than CLICK are ignored.
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            handler.sendEmptyMessage(mMsgWhat);
        }
    }
}
