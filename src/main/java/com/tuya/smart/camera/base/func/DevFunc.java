package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.utils.DelegateUtil;
import com.tuya.smart.ipc.old.panelmore.adapter.item.CheckClickItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.adapter.item.NormaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for entries that open another screen or start an action of the settings model: a click
 * sends the entry's message code to the model's handler, which does the work.
 */
public abstract class DevFunc implements ICameraFunc {

    protected final int mMsgClick;

    public DevFunc(int msgCode) {
        mMsgClick = msgCode;
    }

    @Override
    public String getId() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler) {
        if (handler != null) {
            handler.sendEmptyMessage(mMsgClick);
        }
    }

    /** One row with the entry's name that opens it. */
    @Override
    public List<IDisplayableItem> getDisplayableItemClassType(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(DelegateUtil.generateCheckClickItem(getId(), context.getString(getNameResId()), "", NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }
}
