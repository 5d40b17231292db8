package com.tuya.smart.activator.device.list.api.interfaces;

import android.app.Activity;

import com.tuya.smart.activator.device.list.api.TyBaseDeviceListFragment;
import com.tuya.smart.activator.extra.bean.CategoryLevelThirdBean;

/** The device type list of the pairing flow: its page, a product's manual pairing, the top bar's listeners. */
public interface IDeviceListService {
    TyBaseDeviceListFragment getDeviceListFragment();

    void openManualPage(Activity context, CategoryLevelThirdBean levelThirdBean, boolean isFinish);

    void registerToolbarLineStateListener(IToolbarLineStateListener listener);

    void registerToolbarStateListener(IToolbarStateListener listener);

    void unRegisterToolbarLineStateListener();

    void unRegisterToolbarStateListener();
}
