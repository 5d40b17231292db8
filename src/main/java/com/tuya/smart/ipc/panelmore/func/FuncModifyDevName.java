/*
 * Builds the device header row showing the device name, icon URL and room. The constructor values
 * are kept in fields and read each time getDisplayableItemClassType runs. Calling setDeviceName or
 * setRoomName and then rebuilding the list therefore shows the new text.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:修改摄像机名字
 */
public class FuncModifyDevName extends DevFunc {

    private String mDevName;
    private String mIConUrl;
    private String mRoomName;

    public FuncModifyDevName(String devName, String iConUrl, String roomName, int which) {
        super(which);
        mDevName = devName;
        mIConUrl = iConUrl;
        mRoomName = roomName;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_iconInfoItem";
    }

    @Override
    public int getNameResId() {
        return R.string.rename_device;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();
        String roomInfo = "";
        // With an empty or null room name the subtitle stays empty. Otherwise it is the localized
        // room_title text, a colon, and the room name.
        if (!TextUtils.isEmpty(mRoomName)) {
            roomInfo = context.getString(R.string.room_title) + ":" + mRoomName;
        }
        // The device name is used directly as the row title, so getNameResId only names the entry
        // and is not shown in this row.
        itemList.add(DelegateUtil.generateClickItem(getId(), mDevName, roomInfo, mIConUrl, NormaItem
                .LOCATE.START, true));
        return itemList;
    }

    public void setDeviceName(String devName) {
        mDevName = devName;
    }

    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }
}
