package com.tuya.smart.homepage.model.manager.chain;

import androidx.annotation.NonNull;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

/** Sifts a home's devices down to those its list shows. */
public interface IDeviceSieve {
    @NonNull
    List<DeviceBean> sieve(@NonNull List<DeviceBean> originalList);

    /** Makes (and keeps) the sieve of a home. */
    interface Factory {
        IDeviceSieve make(Long homeId);
    }
}
