/*
 * Lists the camera's mirror and flip modes as check items and reports the user's choice to a
 * handler. Each value from getMirrorFlipModeRange becomes one item whose id is getId() plus that
 * value, and the item is checked when the value matches the current getMirrorFlipMode. onOperate
 * strips the same prefix again to recover the value.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.mode.CameraFlipMode;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncReversalMode extends DpFunc {
    private static final String TAG = "FuncReversalMode";

    /**
     * Message code chosen by the caller. onOperate sends it with the chosen mode value as obj.
     */
    private int msgWhat;

    public FuncReversalMode(ITuyaMqttCameraDeviceManager camera, int msgWhat) {
        super(camera);
        this.msgWhat = msgWhat;
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }


    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        List<String> nightVisionModeRangeList = mISyteNoCamera.getMirrorFlipModeRange();
        for (int i = 0; i < nightVisionModeRangeList.size(); i++) {
            String modeVaule = nightVisionModeRangeList.get(i);
            // A value that matches none of the CameraFlipMode constants below keeps this empty
            // title but still gets an item.
            String title = "";
            //关闭
            if (CameraFlipMode.CLOSE.getDpValue().equals(modeVaule)) {
                title = context.getString(R.string.ipc_settings_status_off);
            } else if (CameraFlipMode.HORIZONTAL.getDpValue().equals(modeVaule)) {//水平翻转
                title = context.getString(R.string.ipc_settings_flip_horizontal);
            } else if (CameraFlipMode.VERTICAL.getDpValue().equals(modeVaule)) {//上下翻转
                title = context.getString(R.string.ipc_settings_flip_vertical);
            } else if (CameraFlipMode.ROTATE180.getDpValue().equals(modeVaule)) {//旋转180
                title = context.getString(R.string.ipc_settings_flip_rotate);
            }
            // The current mode is compared as text through String.valueOf, so a mode of 1 checks
            // the item whose value is "1".
            list.add(DelegateUtil.generateCheckItem(getId() + modeVaule,
                    title,
                    NormaItem.LOCATE.MIDDLE,
                    modeVaule.equals(String.valueOf(mISyteNoCamera.getMirrorFlipMode()))));
        }
        return list;
    }

    @Override
    public String getId() {
        // Prefix of every item id. onOperate relies on its length to cut the mode value back out.
        return TAG;
    }

    @Override
    public int getNameResId() {
        return 0;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera != null
                && mISyteNoCamera.isSupportMirrorFlip();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isTurnOn, Handler handler) {
        // For item id "FuncReversalMode2", substring(16) yields "2", which is the value forwarded
        // to the handler.
        String value = id.substring(getId().length());
        // A fresh Message is built for each click. It is handled on whichever Looper the handler
        // belongs to.
        Message message = new Message();
        message.what = msgWhat;
        message.obj = value;
        handler.sendMessage(message);
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

}
