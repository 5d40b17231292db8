package com.tuya.smart.ipc.old.panelmore.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * One entry of a camera settings list: whether the camera supports it, the rows it shows, and
 * what a switch, check, click or seek on one of its rows does.
 */
public interface ICameraFunc {
    enum OPERATE_TYPE {
        CLICK, CHECK, SWITCH, SEEK
    }

    String getId();

    int getNameResId();

    boolean isSupport();

    List<IDisplayableItem> getDisplayableItemClassType(Context context);

    void onOperate(String id, OPERATE_TYPE type, boolean value, Handler handler);
}
