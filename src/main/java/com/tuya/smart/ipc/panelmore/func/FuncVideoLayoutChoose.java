/*
 * Builds the list of selectable video layout modes and turns a tap on one into a handler message.
 * getDisplayableItemClassType makes one check item per mode the camera reports and encodes the
 * mode into the item id. onOperate reverses that encoding, so both depend on getId returning the
 * same prefix.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.VideoLayoutMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncVideoLayoutChoose extends DpFunc {
    private static final String TAG = "FuncVideoLayoutChoose";

    public FuncVideoLayoutChoose(ITuyaMqttCameraDeviceManager mITuyaCameraController) {
        super(mITuyaCameraController);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // A null range yields an empty list. The order of the range sets each item's position in
        // the group.
        List<String> supportVideoLayoutRange = mISyteNoCamera.getVideoLayoutRange();
        if (supportVideoLayoutRange != null) {
            // Positions are assigned by index: the first mode is drawn as the start of the group,
            // the second as the middle and the third as the end.
            NormaItem.LOCATE locate[] = new NormaItem.LOCATE[]{NormaItem.LOCATE.START, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.END};
            for (int i = 0; i < supportVideoLayoutRange.size(); i++) {
                String videoLayoutMode = supportVideoLayoutRange.get(i);
                // A mode other than the three known ones keeps this empty title.
                String title = "";
                if (VideoLayoutMode.ALL.getDpValue().equals(videoLayoutMode)) {
                    title = context.getString(R.string.ipc_settings_video_layout_panozoom);
                } else if (VideoLayoutMode.FULL.getDpValue().equals(videoLayoutMode)) {
                    title = context.getString(R.string.ipc_settings_video_layout_pano);
                } else if (VideoLayoutMode.ZOOM.getDpValue().equals(videoLayoutMode)) {
                    title = context.getString(R.string.ipc_settings_video_layout_zoom);
                }
                // The id is the TAG prefix plus the raw mode string, so a mode "1" gives
                // "FuncVideoLayoutChoose1". The item is checked only when that mode equals the
                // camera's current layout value.
                list.add(DelegateUtil.generateCheckItem(getId() + supportVideoLayoutRange.get(i), title, locate[i], supportVideoLayoutRange.get(i).equals(mISyteNoCamera.getVideoLayoutValue())));
            }
        }
        return list;
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isCheck, Handler handler) {
        // Strips the prefix added above, so "FuncVideoLayoutChoose1" becomes "1". That string is
        // parsed to the int placed in message.obj for the handler to act on.
        String mode = id.substring(getId().length());
        Message message = new Message();
        message.what = 17020;
        message.obj = Integer.parseInt(mode);
        handler.sendMessage(message);
    }


    @Override
    public String getId() {
        return TAG;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null && mISyteNoCamera.isSupportVideoLayout();
    }
}
