/*
 * Feeds the discovery popup: it starts from the device list in the fragment arguments, adds
 * devices posted on the SDK event bus and merges lightning updates into them. start and destroy
 * register and unregister it on the bus, so events arrive only between those calls. New devices
 * are deduplicated by id or UUID before the title count and list items are updated. Confirm hands
 * the whole list to the config page; cancel finishes the screen and tells TyDeviceDiscoverManager
 * the user declined.
 */
package com.tuya.smart.activator.auto.ui.discover.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tuya.smart.activator.auto.ui.R;
import com.tuya.smart.activator.auto.ui.discover.event.DeviceScanEvent;
import com.tuya.smart.activator.auto.ui.discover.event.LightningUUidEvent;
import com.tuya.smart.activator.auto.ui.discover.event.bean.LightningUUidBean;
import com.tuya.smart.activator.auto.ui.discover.fragment.DiscoverDeviceFragment;
import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;

public class TyDiscoverDevicePresenter implements IPopupConfigContract.Presenter, DeviceScanEvent, LightningUUidEvent {
    private IPopupConfigContract.PopupView mView;
    private Context mContext;
    /**
     * Every device shown in the popup. Lightning events update entries in place.
     */
    private List<TyDiscoverDeviceData> beanList;


    public TyDiscoverDevicePresenter(Context context, IPopupConfigContract.PopupView popupView, Fragment fragment) {
        beanList = new ArrayList<>();
        mContext = context;
        // fragment must be non-null. A missing, null or empty "scanFindBeansJson" list leaves
        // beanList empty, which makes onRegister cancel at once.
        Bundle args = fragment.getArguments();
        if (args != null) {
            List<TyDiscoverDeviceData> bundleList = (List<TyDiscoverDeviceData>) args.getSerializable("scanFindBeansJson");
            if (bundleList == null || bundleList.isEmpty()) {
            } else {
                beanList.clear();
                beanList.addAll(bundleList);
            }
        }
        popupView.setPresenter(this);
        mView = popupView;
    }

    @Override
    public void onEvent(TyDiscoverDeviceData scanFindBean) {
        L.d("TyDiscoverDevicePresenter", scanFindBean.getId() + scanFindBean.getName());
        for (TyDiscoverDeviceData bean : beanList) {
            // A device is a duplicate if its id matches, or if both have the same non-empty UUID.
            // TextUtils.equals treats two nulls as equal, so an item with no id matches any stored
            // item with no id and is dropped.
            if (TextUtils.equals(bean.getId(), scanFindBean.getId()) || (!TextUtils.isEmpty(bean.getUuid()) && TextUtils.equals(bean.getUuid(), scanFindBean.getUuid()))) {
                L.d("TyDiscoverDevicePresenter", "is equal: " + scanFindBean.getId() + scanFindBean.getName());
                return;
            }
        }
        beanList.add(scanFindBean);
        // Only the new device is passed on, so the view appends one item while the title counts
        // the whole list.
        List<TyDiscoverDeviceData> scanFindBeans = new ArrayList<>();
        scanFindBeans.add(scanFindBean);
        itemUpdate(scanFindBeans);
    }

    @Override
    public void onEventMainThread(LightningUUidBean LightningUUidBean) {
        // Every entry with the same UUID is updated, not only the first. No view update follows,
        // but the new values reach onJumpToConfigPage.
        for (TyDiscoverDeviceData deviceBean : beanList) {
            if (TextUtils.equals(deviceBean.getUuid(), LightningUUidBean.getUuid())) {
                // Without a service id the event carries full device data, and its id, name, type,
                // address and related fields are copied onto the entry. If that data is missing
                // the method returns and later entries are not updated.
                if (TextUtils.isEmpty(LightningUUidBean.getServiceId())) {
                    if (LightningUUidBean.getTyDiscoverDeviceData() == null) {
                        return;
                    }
                    TyDiscoverDeviceData tyDiscoverDeviceData = LightningUUidBean.getTyDiscoverDeviceData();
                    deviceBean.setId(tyDiscoverDeviceData.getId());
                    deviceBean.setName(tyDiscoverDeviceData.getName());
                    deviceBean.setProviderName(tyDiscoverDeviceData.getProviderName());
                    deviceBean.setData(tyDiscoverDeviceData.getData());
                    deviceBean.setConfigType(tyDiscoverDeviceData.getConfigType());
                    deviceBean.setLocalDeviceType(tyDiscoverDeviceData.getLocalDeviceType());
                    deviceBean.setFlag(tyDiscoverDeviceData.getFlag());
                    deviceBean.setAddress(tyDiscoverDeviceData.getAddress());
                    deviceBean.setDeviceType(tyDiscoverDeviceData.getDeviceType());//设备类型
                } else {
                    // With a service id the entry is marked as lightning-capable and takes the
                    // event's uuid, mac, product id and service id.
                    L.d("TyDiscoverDevicePresenter", "itemdata: " + deviceBean.getId() + " " + deviceBean.getUuid() + "lightning : =" + LightningUUidBean.getUuid());
                    deviceBean.setIsSupportLightning(true);
                    deviceBean.setUuid(LightningUUidBean.getUuid());
                    deviceBean.setMac(LightningUUidBean.getMac());
                    deviceBean.setProductId(LightningUUidBean.getPid());
                    deviceBean.setServiceId(LightningUUidBean.getServiceId());
                }
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void itemUpdate(List<TyDiscoverDeviceData> scanFindBeans) {
        // The title uses beanList.size(), but items come only from the argument. Example: two
        // devices are stored and one new device arrives, so beanList holds 3, the title gets 3 and
        // one item is added.
        if (scanFindBeans == null || scanFindBeans.size() == 0) {
            return;
        }

        mView.onUpdateTitle(mContext.getResources()
                .getString(R.string.ty_activator_dialog_add_dev , beanList.size()));

        List<DiscoverDeviceFragment.Item> items = new ArrayList<>(scanFindBeans.size());
        DiscoverDeviceFragment.Item item;
        for (TyDiscoverDeviceData scanFindBean : scanFindBeans) {
            item = new DiscoverDeviceFragment.Item();
            item.deviceName = scanFindBean.getDeviceName();
            item.iconUrl = scanFindBean.getDeviceIcon();
            item.isLightning = scanFindBean.supportLightning();
            items.add(item);
        }

        mView.onAddItem(items);
    }

    @Override
    public void destroy() {
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onRegister() {
        mView.onLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel();
            }
        });
        mView.onRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onJumpToConfigPage(beanList);
            }
        });
        // With nothing to show, the popup closes right away through the same path as the cancel
        // button.
        if (beanList.size() > 0) {
            itemUpdate(beanList);
        } else {
            confirmCancel();
        }


    }

    @Override
    public void start() {
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Finishes the screen first. It then stops beacon search and, if devices were collected, the
     * matching scans in the manager.
     */
    private void confirmCancel() {
        mView.onActivityFinish();
        TyDeviceDiscoverManager.getInstance().operateNotAdd();

    }
}
