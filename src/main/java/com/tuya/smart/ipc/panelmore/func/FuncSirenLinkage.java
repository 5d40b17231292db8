/*
 * A switch for the device data point "ipc_local_link". The switch row shows the data point's
 * current boolean value. On toggle, the requested value is published, and the callback posts
 * MSG_UPDATE_LIST followed by either MSG_OPERATE_SUCC or MSG_OPERATE_FAIL to the caller's Handler.
 * The class keeps no state of its own.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;

import java.util.ArrayList;
import java.util.List;

public class FuncSirenLinkage extends DpFunc {

    public FuncSirenLinkage(ITuyaMqttCameraDeviceManager mISyteNoCamera) {
        super(mISyteNoCamera);
    }

    @Override
    String getDescribe(Context context) {
        return null;
    }

    @Override
    Object getCurrentValue() {
        return null;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        // Boolean.TRUE.equals treats a null or non-true reading as off, so a data point that has
        // not been reported yet shows an unchecked switch.
        boolean isOpen = Boolean.TRUE.equals(mISyteNoCamera.queryValueByDPCode("ipc_local_link", Boolean.class));
        List<IDisplayableItem> itemList = new ArrayList<>();
        itemList.add(DelegateUtil.generateSwitchItem(getId(), context.getString(getNameResId()), NormaItem.LOCATE.MIDDLE, isOpen));
        return itemList;
    }

    @Override
    public boolean isSupport() {
        // Support depends only on whether the device reports the "ipc_local_link" data point, and
        // is false when there is no device manager.
        return mISyteNoCamera != null && mISyteNoCamera.querySupportByDPCode("ipc_local_link");
    }

    @Override
    public int getNameResId() {
        return R.string.ipc_alarm_linkage;
    }

    /**
     * These message codes are public so that the Handler passed into onOperate can tell a list
     * refresh from the operation's outcome.
     */
    public static final int MSG_UPDATE_LIST = 1678;
    public static final int MSG_OPERATE_SUCC = 1679;
    public static final int MSG_OPERATE_FAIL = 1680;

    @Override
    public String getId() {
        return "FuncSirenLinkage";
    }

    @Override
    public void onOperate(String key, ICameraFunc.OPERATE_TYPE type, final boolean open, final Handler mHandler) {
        // When mISyteNoCamera is null, nothing is published and no message reaches the Handler.
        if (mISyteNoCamera != null) {
            mISyteNoCamera.publishDP("ipc_local_link", open, new IPublishDpsCallback() {
                @Override
                public void onPublishDpsFail(String code, String msg) {
                    // Both callbacks send MSG_UPDATE_LIST before the outcome message, so the
                    // Handler always gets the refresh request first.
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                    mHandler.sendEmptyMessage(MSG_OPERATE_FAIL);
                }

                @Override
                public void onPublishDpsSuccess() {
                    mHandler.sendEmptyMessage(MSG_UPDATE_LIST);
                    mHandler.sendEmptyMessage(MSG_OPERATE_SUCC);
                }
            });
        }
    }
}
