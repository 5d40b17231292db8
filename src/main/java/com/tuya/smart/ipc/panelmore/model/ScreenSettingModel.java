/*
 * Builds the list rows for a device's screen settings and reports changes back to the UI through
 * the shared handler. Three screen functions are created once at construction. getListShowData
 * asks each one whether the device supports it and collects its rows after a leading spacer.
 * Data-point updates for the three screen codes post MSG_UPDATE_LIST so the UI can rebuild, and
 * resetDpValue publishes a value and tells the handler only when that fails.
 */
package com.tuya.smart.ipc.panelmore.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.func.ScreenAutoWakeFun;
import com.tuya.smart.ipc.panelmore.func.ScreenLightNessFun;
import com.tuya.smart.ipc.panelmore.func.ScreenOffTimeFun;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class ScreenSettingModel extends BasePanelMoreModel {
    public static final int MSG_UPDATE_LIST = 101;
    public static final int MSG_TOAST       = 102;
    private             String             TAG          = ScreenSettingModel.class.getSimpleName();
    private             List<ICameraFunc>  funcList      = new ArrayList<>();
    /**
     * Reused on every getListShowData call: it is cleared and refilled, so a reference the caller
     * kept from an earlier call changes too.
     */
    List<IDisplayableItem> displayableItems = new ArrayList<>();


    public ScreenSettingModel(Context context, String mDevId, SafeHandler handler) {
        super(context, mDevId, handler);
        initFun();
    }

    private void initFun() {
        funcList.add(new ScreenAutoWakeFun(mMQTTCamera));
        funcList.add(new ScreenOffTimeFun(mMQTTCamera));
        funcList.add(new ScreenLightNessFun(mMQTTCamera));
    }

    public List<IDisplayableItem> getListShowData() {
        displayableItems.clear();
        displayableItems.add(new SpaceItem(20));
        for (ICameraFunc cameraFunc : funcList) {
            // An unsupported function adds no rows, so if none is supported the list holds just
            // the spacer.
            if (cameraFunc.isSupport()) {
                List<IDisplayableItem> items = cameraFunc.getDisplayableItemClassType(mContext);
                displayableItems.addAll(items);
            }
        }
        return displayableItems;
    }


    @Override
    public void onDeviceDpUpdate(String dpId) {
        super.onDeviceDpUpdate(dpId);
        // The superclass handling runs first; only these three codes post a list refresh, and
        // every other data point is left to the superclass.
        if ("screen_auto_awake".equals(dpId) || "screen_off_time".equals(dpId) || "screen_lightness".equals(dpId)) {
            mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
        }
    }


    public void resetDpValue(String dpCode, Object value) {
        mMQTTCamera.publishDP(dpCode, value, new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
            }

            @Override
            public void onPublishDpsFail(String code, String msg) {
                // Only failure reaches the handler, as MSG_TOAST carrying false; the failure code
                // and message are not passed on, and success posts nothing.
                mHandler.sendMessage(MessageUtil.getMessage(MSG_TOAST, false));
            }
        });
    }
}
