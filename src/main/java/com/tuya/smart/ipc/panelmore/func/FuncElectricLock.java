/*
 * Adds an electric lock entry to the camera settings panel as one clickable row. Tapping it
 * publishes the "wireless_batterylock" data point with the value false, and the publish result
 * goes back to the caller's Handler. Support and current state both come from the inherited
 * manager field mISyteNoCamera.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.camera.utils.event.model.CameraNotifyModel;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncElectricLock extends DpFunc {
    /**
     * Computed once from the enum constant name of the ELECTRIC_LOCK action, and returned by getId
     * as the id of the row built below.
     */
    private static final String ID = CameraNotifyModel.ACTION.ELECTRIC_LOCK.name();

    public FuncElectricLock(ITuyaMqttCameraDeviceManager iCameraP2P) {
        super(iCameraP2P);
    }

    @Override
    public String getDescribe(Context context) {
        // Empty description, because the row label comes from getNameResId instead.
        return "";
    }

    @Override
    Object getCurrentValue() {
        return mISyteNoCamera.isElectricLock();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // A single row in the middle locate slot, with empty detail text and no check mark; the
        // last flag is passed as true.
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_basic_batterylock;
    }

    @Override
    public boolean isSupport() {
        return mISyteNoCamera.isSupportElectricLock();
    }

    @Override
    public void onOperate(String itemId, ICameraFunc.OPERATE_TYPE operType, boolean checkStatus, Handler handler) {
        // Only CLICK is handled. Other operation types are ignored, checkStatus is never read, and
        // the published value is false whatever the row state.
        if (operType == ICameraFunc.OPERATE_TYPE.CLICK) {
            mISyteNoCamera.publishDP("wireless_batterylock", false, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsFail(String err, String desc) {
                    // Failure posts empty message 119 to the supplied Handler and success posts
                    // 120, so the caller can tell the two outcomes apart.
                    handler.sendEmptyMessage(119);
                }

                @Override
                public void onPublishDpsSuccess() {
                    handler.sendEmptyMessage(120);
                }
            });
        }
    }
}
