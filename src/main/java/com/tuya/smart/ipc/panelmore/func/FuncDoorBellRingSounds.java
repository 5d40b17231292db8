/*
 * Builds the doorbell ring-tune entry: a title row followed by a clickable row that shows the
 * current tune. It appears only when the device supports ring sounds and the constructor's isRing
 * flag is true. A click posts mMsgClick with the part of the item tag after this function's id.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncDoorBellRingSounds extends DevFunc {

    /**
     * Kept here because DevFunc, unlike DpFunc, does not hold the camera manager.
     */
    private ITuyaMqttCameraDeviceManager mISyteNoCamera;

    private boolean mIsRing;

    public FuncDoorBellRingSounds(ITuyaMqttCameraDeviceManager syteNoCamera,int menuId, boolean isRing) {
        super(menuId);
        mISyteNoCamera = syteNoCamera;
        mIsRing = isRing;
    }

    @Override
    public String getId() {
        return "FuncDoorBellRingSounds";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_settings_ring_tune_select;
    }

    @Override
    public boolean isSupport() {
        return (mISyteNoCamera.isSupportDoorBellRingSounds()
                && mIsRing);
    }

    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler mHandler) {
        Message message = new Message();
        message.what = mMsgClick;
        // Strips the id prefix from the tag; "FuncDoorBellRingSounds2" yields "2". The tag must be
        // at least as long as the id, or substring throws.
        message.obj = itemTag.substring(getId().length());
        mHandler.sendMessage(message);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        // The cast requires getDoorBellRingSounds to return a String. That value fills the
        // placeholder in the ipc_doorbell_bell_title format.
        String chime_type = (String) mISyteNoCamera.getDoorBellRingSounds();
        String commenSoundType = String.format(context.getString(R.string.ipc_doorbell_bell_title), chime_type);
        CheckClickItem checkClickItem = DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), commenSoundType, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true);
        // The title goes in first so it sits above the tune row.
        convertCheckClickItems.add(DelegateUtil.generateTitleItem("", context.getString(R.string.ipc_chime_type_digital)));
        convertCheckClickItems.add(checkClickItem);
        return convertCheckClickItems;
    }
}
