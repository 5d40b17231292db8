/*
 * Shows and edits the chime ringtone and its volume. Two functions are created once in the
 * constructor, and getListShowData turns the supported ones into display items after a leading
 * spacer. Clicks are routed to those functions by exact id, and dp updates for the ringtone or
 * volume post MSG_UPDATE_LIST so the screen reloads.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.RingToneFun;
import com.tuya.smart.ipc.panelmore.func.RingToneVolumeFun;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class RingToneSettingModel extends BasePanelMoreModel {
    public final static int MSG_SELECT_RINGTONE = 101;
    public final static int MSG_UPDATE_LIST = 102;
    public final static int MSG_TOAST = 103;
    private List<ICameraFunc> funcList = new ArrayList<>();
    private List<IDisplayableItem> displayableItems = new ArrayList<>();


    public RingToneSettingModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initFuns();
    }

    private void initFuns() {
        funcList.add(new RingToneFun(MSG_SELECT_RINGTONE, mMQTTCamera));
        funcList.add(new RingToneVolumeFun(mMQTTCamera));
    }


    /**
     * Reuses one list instance and clears it first, so repeated calls do not duplicate the spacer
     * or the items; unsupported functions add nothing.
     */
    public List<IDisplayableItem> getListShowData() {
        displayableItems.clear();
        displayableItems.add(new SpaceItem(20));
        for (ICameraFunc func : funcList) {
            if (func.isSupport()) {
                List<IDisplayableItem> viewType = func.getDisplayableItemClassType(mContext);
                displayableItems.addAll(viewType);
            }
        }
        return displayableItems;
    }


    public void onClick(String itemId) {
        for (ICameraFunc func : funcList) {
            // Only an exact id match counts, unlike the prefix matching in MotionMonitorModel; the
            // click is always passed as CLICK with true.
            if (itemId.equals(func.getId())) {
                func.onOperate(itemId, ICameraFunc.OPERATE_TYPE.CLICK, true, mHandler);
                break;
            }
        }
    }




    @Override
    public void onDeviceDpUpdate(String dps) {
        super.onDeviceDpUpdate(dps);
        if ("vth_chime_ring_tune".equals(dps) || "vth_chime_volume".equals(dps)) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }

    public void resetDpValue(String dpcode, Object value) {
        // Success does nothing; failure posts MSG_TOAST with false as its payload.
        mMQTTCamera.publishDP(dpcode, value, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {

            }

            @Override
            public void onPublishDpsFail(String msg, String errorMsg) {
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TOAST, false));
            }
        });
    }


}
