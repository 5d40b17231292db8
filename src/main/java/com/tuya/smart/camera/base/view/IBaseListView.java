package com.tuya.smart.camera.base.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * A settings screen that shows a list of rows.
 */
public interface IBaseListView {
    void updateSettingList(List<IDisplayableItem> list);

    void showLoading();

    void hideLoading();

    void gotoActivity(Intent intent);

    /** A choice is made: the screen closes a moment later, after showing it. */
    default void delayToFinish(Handler handler) {
        if (this instanceof Activity) {
            handler.postDelayed(((Activity) this)::finish, 500);
        }
    }
}
