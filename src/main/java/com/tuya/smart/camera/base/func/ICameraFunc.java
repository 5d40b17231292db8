package com.tuya.smart.camera.base.func;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panel.api.ITuyaCameraSettingInterceptCallback;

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

    /** Called before a click's operation; the entry lets it go on through the callback. */
    default void beforeOperate(ITuyaCameraSettingInterceptCallback callback) {
        callback.onContinue();
    }

    /** The name a host's settings config knows this entry by, or null. */
    default String dynamicTypeName() {
        return null;
    }
}
