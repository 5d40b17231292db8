/*
 * Narrows a home's devices to those the activation tip offers. It reads the full list from the
 * wrapped data source and keeps devices whose BLE channel is online and whose Wi-Fi enable state
 * is 1. One shared instance lives until destoryInstance clears it, after which getInstance builds
 * a new one from its argument.
 */
package com.tuya.smart.homepage.activationtip.repo;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.homepage.activationtip.api.IDeviceDataSource;
import com.tuya.smart.interior.device.bean.CommunicationEnum;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class UnActivationDeviceRepository implements IDeviceDataSource {
    private static volatile UnActivationDeviceRepository mInstance;
    private IDeviceDataSource mDeviceDataSource;

    private UnActivationDeviceRepository(IDeviceDataSource deviceDataSource) {
        this.mDeviceDataSource = deviceDataSource;

    }

    public static void destoryInstance() {
        mInstance = null;
    }

    public static UnActivationDeviceRepository getInstance(IDeviceDataSource deviceDataSource) {
        if (null == mInstance) {
            synchronized (UnActivationDeviceRepository.class) {
                if (null == mInstance) {
                    mInstance = new UnActivationDeviceRepository(deviceDataSource);
                }
            }
        }
        return mInstance;
    }


    @Override
    public synchronized List<DeviceBean> getHomeDeviceList(long homeId) {
        L.d("UnActivationDeviceRepository", "getHomeDeviceList :");
        List<DeviceBean> list = new ArrayList<>();
        if (mDeviceDataSource != null) {
            List<DeviceBean> listTemp = mDeviceDataSource.getHomeDeviceList(homeId);
            if (listTemp != null && listTemp.size() > 0) {
                L.d("UnActivationDeviceRepository", "getHomeDeviceList :" + listTemp.size());
                for (DeviceBean deviceBean : listTemp) {
                    boolean isBleOnline = deviceBean.getCommunicationOnline(CommunicationEnum.BLE);
                    L.d("UnActivationDeviceRepository", "list deviceBean :" + deviceBean.name+","+deviceBean.getWifiEnableState()+",isOnline:"+isBleOnline);
                    // Example: A (BLE online, state 1), B (BLE online, state 0) and C (BLE
                    // offline, state 1) yield a list holding only A.
                    if (isBleOnline && deviceBean.getWifiEnableState() ==1) {
                        list.add(deviceBean);
                    }
                }
            }
        }
        return list;
    }
}
