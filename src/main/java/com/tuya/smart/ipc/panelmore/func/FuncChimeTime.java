/*
 * Shows the digital chime ring time as one clickable row whose value text is the current time in
 * seconds. A click only sends message 10007 to the handler and changes nothing here. The row is
 * offered only when the camera supports chime time and this instance was built for ring mode.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncChimeTime extends DpFunc {
    /**
     * Set once in the constructor and read only by isSupport.
     */
    private boolean mIsRing = false;//判断是门铃还是门铃模式
    public FuncChimeTime(ITuyaMqttCameraDeviceManager tuyaCamera, boolean isRing) {
        super(tuyaCamera);
        this.mIsRing = isRing;
    }

    @Override
    public String getId() {
        return "FuncChimeTime";
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_digital_chime_time;
    }

    @Override
    String getDescribe(Context context) {
        return context.getString(getNameResId());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> datalist = new ArrayList<>();
        // The chime time is cast to int; a value of 10 is shown as "10" followed by the
        // ty_countdown_second text.
        int time = (int) mISyteNoCamera.getChimeTimeValue();
        datalist.add(DelegateUtil.generateCheckClickItem(getId(),
                context.getString(getNameResId()),
                time + context.getResources().getString(R.string.ty_countdown_second),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, true));
        return datalist;
    }

    /**
     *  门铃模式、门铃模式铃声选择、门铃铃声时间
     *  只有门铃模式才支持铃声时间
     */
    @Override
    public boolean isSupport() {
        // Both conditions must hold, so a camera with chime-time support still hides the row when
        // mIsRing is false.
        return mISyteNoCamera.isSupportChimeTime() && mIsRing;
    }


    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean isChecked, final Handler handler) {
        // The message carries no data, so the handler must get the current time some other way.
        handler.sendEmptyMessage(10007);
    }

    @Override
    Object getCurrentValue() {
        // Returns null; the displayed time is read directly in getDisplayableItemClassType.
        return null;
    }
}
