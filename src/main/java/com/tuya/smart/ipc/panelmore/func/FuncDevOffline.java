/*
 * Provides the offline-notification switch. Whether it appears and its initial on/off state both
 * come from the constructor. A toggle is forwarded to the handler as a message carrying the new
 * checked state, and setSupport updates the state the next built switch will show.
 */
package com.tuya.smart.ipc.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.DevFunc;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;
import com.tuya.smart.ipc.camera.ui.R;
import com.syteno.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class FuncDevOffline extends DevFunc {

    /**
     * The on/off state the switch is drawn with.
     */
    private boolean isOfflineNotice;

    /**
     * Fixed at construction; it alone decides isSupport.
     */
    private boolean isSupportOfflineNotice;

    public FuncDevOffline(int menuId, boolean isSupportOfflineNotice,boolean isOffLineNotice) {
        super(menuId);
        this.isSupportOfflineNotice = isSupportOfflineNotice;
        this.isOfflineNotice = isOffLineNotice;
    }

    @Override
    public int getNameResId() {
        return R.string.ty_activator_off_line_warn;
    }

    @Override
    public boolean isSupport() {
        return isSupportOfflineNotice;
    }

    @Override
    public void onOperate(String itemTag, ICameraFunc.OPERATE_TYPE operateType, boolean isChecked, Handler mHandler) {
        // mMsgClick comes from DevFunc. The message carries isChecked so the handler's owner can
        // apply the change.
        mHandler.sendMessage(MessageUtil.getMessage(mMsgClick, isChecked));
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> convertCheckClickItems = new ArrayList<>();
        convertCheckClickItems.add(DelegateUtil.generateSwitchItem(getId(),context.getString(getNameResId()),NormaItem.LOCATE.MIDDLE,isOfflineNotice));
        return convertCheckClickItems;
    }

    /**
     * Despite its name, this changes only isOfflineNotice, the switch's displayed state; isSupport
     * keeps returning the constructor flag.
     */
    public void setSupport(boolean support) {
        isOfflineNotice = support;
    }

    @Override
    public String dynamicTypeName() {
        return "cameraSetting_offlineCfgItem";
    }
}
